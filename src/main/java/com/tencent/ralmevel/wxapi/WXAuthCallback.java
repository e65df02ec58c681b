package com.tencent.ralmevel.wxapi;

import com.tencent.ralmevel.wxapi.model.WXAuthModel;

/**
 * 微信认证后回调接口
 */
public interface WXAuthCallback {

	/**
	 * 认证成功
	 * @param model 微信授权信息模型
	 */
	public void onAuthSuccess(WXAuthModel model);

	/**
	 * 认证失败
	 */
	public void onAuthFailure();

}
