/*
 * Carries one WeChat authorization through two HTTP GETs: requestToken exchanges the constructor's
 * code for token and openID, and requestInfo uses both to fetch the nickname. requestInfo depends
 * on fields that only requestToken fills, so the calls must run in that order, and both block on
 * the network.
 */
package com.tencent.ralmevel.wxapi.model;

import ralmevel.model.util.ListHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class WXAuthModel implements Serializable {

	public String code = "";
	public String token = "";
	public String openID = "";
	public String nickname = "";

	public WXAuthModel(String code) {
		this.code = code;
	}
	/**
	 * 获取授权信息
	 * @return 成功时返回本对象, 失败时返回null
	 */
	public WXAuthModel requestInfo() {
		byte[] buf = new byte[1024];
		try {
			String path =  ListHelper.getUserInfoUrl(token, openID);
			URL url = new URL(path);
			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();
			try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int count;
			// Copies only the count bytes each read returns, so a short final read adds no stale
			// buffer bytes.
			while ((count = is.read(buf)) != -1) {
				out.write(buf, 0, count);
			}
			JSONObject json = new JSONObject(out.toString());
			nickname = json.optString("nickname", "");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return this;
	}
	/**
	 * 获取授权token
	 * @return 是否获取成功
	 */
	public boolean requestToken() {
		byte[] buf = new byte[1024];
		try {
			URL url = new URL(ListHelper.getAccessTokenUrl(code));
			URLConnection connection = url.openConnection();
			InputStream is = connection.getInputStream();
			try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int count;
			while ((count = is.read(buf)) != -1) {
				out.write(buf, 0, count);
			}
			JSONObject json = new JSONObject(out.toString());
			token = json.optString("access_token", "");
			// optString without a default also returns an empty string when the key is absent.
			openID = json.optString("openid");
			} finally {
				is.close();
			}
			// A reply that parses but lacks either field still counts as failure.
			if (token.length() == 0 || openID.length() == 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}



	
}
