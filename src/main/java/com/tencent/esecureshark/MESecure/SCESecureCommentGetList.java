/*
 * Comment list response in JCE form: a ReturnValue at tag 0 and a list of Comment entries at tag
 * 1, each written only when non-null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 评论获取响应
 */
public final class SCESecureCommentGetList extends JceStruct {

	static ReturnValue cachedRetVal;
	static ArrayList cachedVComment;

	public ReturnValue retVal = null;
	public ArrayList vComment = null;

	public SCESecureCommentGetList() {

	}

	public SCESecureCommentGetList(ReturnValue retVal, ArrayList vComment) {
		this.retVal = retVal;
		this.vComment = vComment;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != retVal) {
			ojos.write(retVal, 0);
		}

		// A null list writes nothing for tag 1, so the reader finds that tag absent.
		if (null != vComment) {
			ojos.write(vComment, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));

		// The single Comment in the shared prototype list tells the stream the element type of tag
		// 1; it is a type sample, not data.
		if (null == cachedVComment) {
			cachedVComment = new ArrayList();
			Comment vComment = new Comment();
			cachedVComment.add(vComment);
		}
		vComment = (ArrayList) (jceis.read(cachedVComment, 1, false));
	}
}
