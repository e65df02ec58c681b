/*
 * Comment-add response in JCE form: a ReturnValue at tag 0 and a long Id at tag 1, read back by
 * the same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 评论响应包
 */
public final class SCESecureCommentAdd extends JceStruct {

	static ReturnValue cachedRetVal;

	public ReturnValue retVal = null;
	public long Id = 0;

	public SCESecureCommentAdd() {

	}

	public SCESecureCommentAdd(ReturnValue retVal, long Id) {
		this.retVal = retVal;
		this.Id = Id;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != retVal) {
			ojos.write(retVal, 0);
		}
		// Id is a primitive, so it is always written, even when it is 0, unlike retVal, which is
		// skipped when null.
		ojos.write(Id, 1);
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));
		Id = jceis.read(Id, 1, false);
	}
}
