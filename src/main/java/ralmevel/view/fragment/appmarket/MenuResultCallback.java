/*
 * Sends a picker-list choice back to the page. The chosen KeyValueItem's value is wrapped as
 * {"key": value} and passed to that item's own callback, so each item carries the JS function to
 * reply to.
 */
package ralmevel.view.fragment.appmarket;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ralmevel.view.fragment.ObjectSelectListener;

class MenuResultCallback implements ObjectSelectListener {
	
	final FragmentAppLauncher launcher;

	MenuResultCallback(FragmentAppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onObjectSelected(int position, Object item) {
		// The cast is unchecked, so only KeyValueItem entries may be shown with this listener.
		KeyValueItem keyValue = (KeyValueItem) item;
		Map jsonParam = new HashMap();
		jsonParam.put("key", keyValue.value);
		JSONObject json = new JSONObject(jsonParam);
		this.launcher.webView.callJs(keyValue.callback, json.toString());
	}

	@Override
	public void onAction() {
	}
}
