/*
 * Holds a fragment id and a PageAnim on top of the entry and argument given to PageOperation; the
 * constructor fills both public fields.
 */
package ralmevel.view.page;

public class ReplacePageOption extends PageOperation {

    public FragmentId fragmentId;
    public PageAnim option;

    public ReplacePageOption(PageHolder entry, Object argument, FragmentId fragmentId, PageAnim option) {
        super(entry, argument);
        this.fragmentId = fragmentId;
        this.option = option;

    }
}
