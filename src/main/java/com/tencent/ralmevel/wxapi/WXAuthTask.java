/*
 * Runs the two WXAuthModel network requests off the UI thread and reports the outcome to the
 * callback on the UI thread.
 */
package com.tencent.ralmevel.wxapi;

import android.os.AsyncTask;

import com.tencent.ralmevel.wxapi.model.WXAuthModel;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 请求微信认证异步任务
 */
public class WXAuthTask extends AsyncTask<Void, Void, WXAuthModel> {

	private WXAuthCallback listener;
	private SendAuth.Resp response;

	public WXAuthTask(SendAuth.Resp response, WXAuthCallback listener) {
		this.response = response;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected WXAuthModel doInBackground(Void... params) {
		WXAuthModel model = new WXAuthModel(response.code);
		// requestInfo runs only if requestToken succeeded; a failure at either step returns null.
		return model.requestToken() ? model.requestInfo() : null;
	}

	@Override
	protected void onPostExecute(WXAuthModel model) {
		super.onPostExecute(model);
		// With no listener the result is dropped; a null model means failure.
		if (listener != null) {
			if (model != null) {
				listener.onAuthSuccess(model);
			} else {
				listener.onAuthFailure();
			}
		}
	}
	
}
