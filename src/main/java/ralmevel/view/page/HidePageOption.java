/*
 * Carries a fragment id and a PageAnim alongside the entry and argument that PageOperation stores;
 * the constructor sets both public fields.
 */
package ralmevel.view.page;

public class HidePageOption extends PageOperation {

    public FragmentId fragmentId;
    public PageAnim option;

    public HidePageOption(PageHolder entry, Object argument, FragmentId fragmentId, PageAnim option) {
        super(entry, argument);
        this.fragmentId = fragmentId;
        this.option = option;

    }
}
