/*
 * When an entry is picked from a browser menu, wraps its value as {"key": value} and calls the
 * entry's named handler in the browser's web view with that JSON text.
 */
package ralmevel.view.fragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BrowserJsonCallback implements ObjectSelectListener
{
    BrowserJsonCallback(FragmentBrowser browser) {
        this.browser = browser;
    }

    final FragmentBrowser browser;

    @Override
    public void onObjectSelected(int index, Object object)
    {
        BrowserItem bi = (BrowserItem) object;
        Map data = new HashMap();
        data.put("key", bi.value);
        JSONObject json = new JSONObject(data);
        this.browser.webView.callJs(bi.handlerName, json.toString());
    }

    /**
     * Nothing happens here; only a selection triggers a script call.
     */
    @Override
    public void onAction()
    {

    }
}
