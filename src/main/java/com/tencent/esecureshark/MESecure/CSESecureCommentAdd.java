/*
 * Encodes an add-comment request as a JCE struct: CommonInput at tag 0, object type and id at tags
 * 1 and 2, the text at tag 3 and a parent id at tag 4. writeTo drops a null comInput or Content,
 * and readFrom reads every tag as optional in the same ascending order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommentAdd extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedObjectType;

	public CommonInput comInput = null;
	public int ObjectType = 0;
	public long ObjectId = 0L;
	public String Content = "";
	public long ParentId = 0L;

	public CSESecureCommentAdd() {
	}

	public CSESecureCommentAdd(CommonInput comInput, int ObjectType,
			long ObjectId, String Content, long ParentId) {
		this.comInput = comInput;
		this.ObjectType = ObjectType;
		this.ObjectId = ObjectId;
		this.Content = Content;
		this.ParentId = ParentId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(ObjectType, 1);
		jceoutputstream.write(ObjectId, 2);
		// Content starts as an empty string, so tag 3 is skipped only when a caller sets it to
		// null.
		if (Content != null) {
			jceoutputstream.write(Content, 3);
		}
		jceoutputstream.write(ParentId, 4);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		ObjectType = jceinputstream.read(ObjectType, 1, false);
		ObjectId = jceinputstream.read(ObjectId, 2, false);
		Content = jceinputstream.readString(3, false);
		ParentId = jceinputstream.read(ParentId, 4, false);
	}
}
