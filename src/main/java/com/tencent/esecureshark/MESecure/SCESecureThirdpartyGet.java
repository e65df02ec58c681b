/*
 * Holds only a list of ThirdpartyUserInfo_Get entries under JCE tag 0. writeTo omits the tag while
 * the list is null, and readFrom reads it as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureThirdpartyGet extends JceStruct{

	/**
	 * The one element is a template that tells the decoder what type each list item has; it is
	 * shared by every instance.
	 */
	static ArrayList cache_vuserinfo = new ArrayList();
	static {
		ThirdpartyUserInfo_Get cache_vuserinfo_element0 = new ThirdpartyUserInfo_Get();
		cache_vuserinfo.add(cache_vuserinfo_element0);
	}

	public ArrayList vuserinfo = null;

	public SCESecureThirdpartyGet() {
	}

	public SCESecureThirdpartyGet(ArrayList vuserinfo) {
		this.vuserinfo = vuserinfo;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.vuserinfo) {
			stream.write(this.vuserinfo, 0);
		}
	}

	public void readFrom(JceInputStream stream) {
		this.vuserinfo = (ArrayList) stream.read(cache_vuserinfo, 0, false);
	}
}
