/*
 * Comment-delete response holding only a ReturnValue at tag 0, encoded and decoded with JCE.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 删除事件评论响应包
 */
public final class SCESecureCommentDel extends JceStruct {

	static ReturnValue cachedRetVal;

	public ReturnValue retVal = null;

	public SCESecureCommentDel() {

	}

	public SCESecureCommentDel(ReturnValue retVal) {
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != retVal) {
			ojos.write(retVal, 0);
		}

	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		// readFrom decodes tag 0 as a ReturnValue shaped by the shared static prototype; the tag
		// is optional, so its absence does not throw.
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));
	}
}
