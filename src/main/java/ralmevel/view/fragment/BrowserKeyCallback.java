/*
 * Sends the value of a selected BrowserMessage to the page as a JSON object under key, through the
 * JavaScript callback the message names; the menu action does nothing.
 */
package ralmevel.view.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BrowserKeyCallback implements ObjectSelectListener {
    final FragmentBrowser browser;
    
    BrowserKeyCallback(FragmentBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onAction() {
        
    }

    @Override
    public void onObjectSelected(int code, Object item) {
        BrowserMessage message = (BrowserMessage) item;
        Map map = new HashMap();            
        map.put("key", message.value);

        JSONObject json = new JSONObject(map);
        
        this.browser.webView.callJs(message.callbackId, json.toString());
    }
}
