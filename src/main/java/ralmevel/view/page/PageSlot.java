/*
 * Pairs a container id with the holder placed in it within a PageFrame.
 */
package ralmevel.view.page;

//页面槽，包装ClassPage和StackPage
public class PageSlot {
    public FragmentId id;
    public PageHolder page;

    public PageSlot(FragmentId id, PageHolder page) {
        this.id = id;
        this.page = page;
    }
}
