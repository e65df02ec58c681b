/*
 * Reports the user's choice in a confirm menu back to the web page. Picking an entry sends its key
 * with code confirm to that entry's JavaScript callback. The menu's action sends code cancel to
 * the callback of the first listed message.
 */
package ralmevel.view.fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class BrowserConfirmCallback implements EntrySelectListener{
    final FragmentBrowser browser;
    final List items;
    
    BrowserConfirmCallback(FragmentBrowser browser, List items) {
        this.browser = browser;
        this.items = items;
    }

    @Override
    public void onEntrySelected(int code, MenuEntry listItem) {
        BrowserConfirmMessage message = (BrowserConfirmMessage) listItem;
        
        Map map = new HashMap();
        map.put("key", message.key);
        map.put("code", "confirm");

        JSONObject json = new JSONObject(map);

        this.browser.webView.callJs(message.callbackId, json.toString());
    }

    @Override
    public void onAction() {
        Map map = new HashMap();
        map.put("code", "cancel");

        JSONObject json = new JSONObject(map);

        // Requires items to be non-empty with a BrowserConfirmMessage first, otherwise the get or
        // the cast throws; the cancel reply goes to that message's callback id.
        this.browser.webView.callJs(((BrowserConfirmMessage) this.items.get(0)).callbackId, json.toString());
        
    }    
}
