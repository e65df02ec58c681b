/*
 * Pairs a page holder with a tag that navigate passes to SetArgumentAction.
 */
package ralmevel.view.page;

//操作基类
public class PageOperation {
    public Object tag;
    public PageHolder page;

    public PageOperation(PageHolder page, Object tag) {
        this.page = page;
        this.tag = tag;
    }
}
