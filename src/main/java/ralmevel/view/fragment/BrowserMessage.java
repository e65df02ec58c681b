package ralmevel.view.fragment;

/**
 * One option of the page's plain select list: shows value; the choice is answered through
 * callbackId.
 */
class BrowserMessage extends MenuEntry {
    final String callbackId;
    final String key;
    final String value;

    BrowserMessage(FragmentBrowser browser, String callbackId, String key, String value) {
        super(browser, false, value);
        this.callbackId = callbackId;
        this.key = key;
        this.value = value;
    }
}
