/*
 * Response carrying a ReturnValue at tag 0 and two lists at tags 1 and 2, both decoded as Comment
 * entries; readFrom reads the tags in the same ascending order that writeTo writes them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 评论获取响应
 */
public final class SCESecureCommentGetAllList extends JceStruct {

	static ReturnValue cachedRetVal;
	/**
	 * Both list prototypes are built lazily on the first read and shared by every instance; each
	 * holds one Comment purely as an element-type sample.
	 */
	static ArrayList cachedVComment;
	static ArrayList cachedVThumbsUp;

	public ReturnValue retVal = null;
	public ArrayList vComment = null;
	public ArrayList vThumbsUp = null;

	public SCESecureCommentGetAllList() {

	}

	public SCESecureCommentGetAllList(ReturnValue retVal,
			ArrayList vComment, ArrayList vThumbsUp) {
		this.retVal = retVal;
		this.vComment = vComment;
		this.vThumbsUp = vThumbsUp;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != retVal) {
			ojos.write(retVal, 0);
		}
		if (null != vComment) {
			ojos.write(vComment, 1);
		}
		if (null != vThumbsUp) {
			ojos.write(vThumbsUp, 2);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 0, false));

		if (null == cachedVComment) {
			cachedVComment = new ArrayList();
			Comment vComment = new Comment();
			cachedVComment.add(vComment);
		}
		vComment = (ArrayList) (jceis.read(cachedVComment, 1, false));

		// vThumbsUp also uses Comment as its element type, so each thumbs-up entry is decoded as a
		// Comment.
		if (null == cachedVThumbsUp) {
			cachedVThumbsUp = new ArrayList();
			Comment vThumbsUp = new Comment();
			cachedVThumbsUp.add(vThumbsUp);
		}
		vThumbsUp = (ArrayList) (jceis.read(cachedVThumbsUp, 2, false));
	}
}
