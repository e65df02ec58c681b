/*
 * Holds one browser menu entry: the JavaScript handler to call, the value to pass to it, and the
 * title shown for it.
 */
package ralmevel.view.fragment;

class BrowserItem
{
    final FragmentBrowser browser;
    public String handlerName;
    public String value;
    public String title;

    public BrowserItem(FragmentBrowser browser, String handlerName, String value, String title) {
        this.browser = browser;
        this.handlerName = handlerName;
        this.value = value;
        this.title = title;
    }

    public String toString()
    {
        return title;
    }

}
