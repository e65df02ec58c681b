/*
 * Reports a menu choice to the web page as JSON: selecting an entry sends its key with code
 * "confirm" to that entry's callback id, and the action callback sends code "cancel" to the first
 * item's callback id.
 */
package ralmevel.view.fragment.appmarket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ralmevel.view.fragment.MenuEntry;
import ralmevel.view.fragment.EntrySelectListener;

class EmployeeTable implements EntrySelectListener {
	
	final FragmentAppLauncher activity;
	final List items;
	
	EmployeeTable(final FragmentAppLauncher instance, final List items) {
		this.activity = instance;
		this.items = items;
		return;
	}
	
	@Override
	public void onEntrySelected(final int position, final MenuEntry item) {
		AppMarketItem appItem = (AppMarketItem)item;
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("key", appItem.key);
		resultMap.put("code", "confirm");
		JSONObject resultJson = new JSONObject(resultMap);
		this.activity.webView.callJs(appItem.callbackId, resultJson.toString());
	}
	
	@Override
	public void onAction() {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("code", "cancel");
		JSONObject resultJson = new JSONObject(resultMap);
		// The list must hold at least one item, since the cancel target is always taken from index
		// 0.
		this.activity.webView.callJs(((AppMarketItem)items.get(0)).callbackId, resultJson.toString());
		return;
	}
	
}
