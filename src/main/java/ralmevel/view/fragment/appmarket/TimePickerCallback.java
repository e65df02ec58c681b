/*
 * Returns a time picker's outcome to the web page as two-space-indented JSON under the callback id
 * given at construction, with code "confirm" plus the time, or with code "cancel".
 */
package ralmevel.view.fragment.appmarket;

import ralmevel.view.view.CalendarTimeCallback;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class TimePickerCallback implements CalendarTimeCallback {
	
	final FragmentAppLauncher activity;
	final String callbackId;
	
	TimePickerCallback(final FragmentAppLauncher instance, final String callbackId) {
		this.activity = instance;
		this.callbackId = callbackId;
		return;
	}
	
	@Override
	public void onConfirm(final Calendar result) {
		// A null result sends no reply at all.
		if (result != null) {
			JSONObject resultJson = new JSONObject();
			String jsonString = "";
			try {
				// Seconds by integer division: 1999 ms gives 1.
				resultJson.put("time", result.getTimeInMillis() / 1000);
				resultJson.put("code", "confirm");
				jsonString = resultJson.toString(2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If building the JSON failed, the empty string is still sent.
			this.activity.webView.callJs(this.callbackId, jsonString);
		}
		return;
	}
	
	@Override
	public void onCancel() {
		JSONObject resultJson = new JSONObject();
		String jsonString = "";
		try {
			resultJson.put("code", "cancel");
			jsonString = resultJson.toString(2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.activity.webView.callJs(callbackId, jsonString);
		return;
	}
	
}
