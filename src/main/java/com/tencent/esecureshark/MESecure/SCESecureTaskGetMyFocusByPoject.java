/*
 * Wraps one optional list of Story_Get_01 elements, written and read under JCE tag 0. On first
 * use, readFrom builds a shared static one-element template so the stream knows which element type
 * to decode.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取我关注项目施组的请求、返回
 */
public final class SCESecureTaskGetMyFocusByPoject extends JceStruct {

	public java.util.ArrayList vStorys = null;

	public SCESecureTaskGetMyFocusByPoject() {
	}

	public SCESecureTaskGetMyFocusByPoject(java.util.ArrayList vStorys) {
		this.vStorys = vStorys;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != vStorys) {
			_os.write(vStorys, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The template is built only once and is then reused by all instances.
		if (null == cache_vStorys) {
			cache_vStorys = new java.util.ArrayList();
			Story_Get_01 story = new Story_Get_01();
			cache_vStorys.add(story);
		}
		this.vStorys = (java.util.ArrayList) _is.read(cache_vStorys, 0, false);
	}

	static java.util.ArrayList cache_vStorys;
}
