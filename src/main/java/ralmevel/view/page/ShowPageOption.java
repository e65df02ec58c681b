/*
 * Stores a fragment id and a PageAnim next to the entry and argument kept by PageOperation; the
 * constructor assigns both public fields.
 */
package ralmevel.view.page;

public class ShowPageOption extends PageOperation {

    public FragmentId fragmentId;
    public PageAnim option;

    public ShowPageOption(PageHolder entry, Object argument, FragmentId fragmentId, PageAnim option) {
        super(entry, argument);
        this.fragmentId = fragmentId;
        this.option = option;

    }
}
