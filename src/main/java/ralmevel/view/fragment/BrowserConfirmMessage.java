package ralmevel.view.fragment;

/**
 * One option of the page's filter list: shows value, checked when it is the page's selected
 * key; the choice is answered through callbackId.
 */
class BrowserConfirmMessage extends MenuEntry {
    final String callbackId;
    final String key;
    final String value;

    BrowserConfirmMessage(FragmentBrowser browser, String callbackId, String key, String value, boolean selected) {
        super(browser, selected, value);
        this.callbackId = callbackId;
        this.key = key;
        this.value = value;
    }
}
