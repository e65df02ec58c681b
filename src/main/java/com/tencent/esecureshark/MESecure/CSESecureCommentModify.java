/*
 * Encodes a modify-comment request as a JCE struct of seven fields: CommonInput at tag 0,
 * ObjectType, ObjectId and Id at tags 1 to 3, Content at tag 4, then ParentId and TimeStamp at
 * tags 5 and 6. Compared with CSESecureCommentAdd, the text sits at tag 4 instead of tag 3, so the
 * same field has different tags in the two classes.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommentModify extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedObjectType;

	public CommonInput comInput = null;
	public int ObjectType = 0;
	public long ObjectId = 0L;
	public long Id = 0L;
	public String Content = "";
	public long ParentId = 0L;
	public long TimeStamp = 0L;

	public CSESecureCommentModify() {
	}

	public CSESecureCommentModify(CommonInput comInput, int ObjectType,
			long ObjectId, long Id, String Content, long ParentId,
			long TimeStamp) {
		this.comInput = comInput;
		this.ObjectType = ObjectType;
		this.ObjectId = ObjectId;
		this.Id = Id;
		this.Content = Content;
		this.ParentId = ParentId;
		this.TimeStamp = TimeStamp;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(ObjectType, 1);
		jceoutputstream.write(ObjectId, 2);
		jceoutputstream.write(Id, 3);
		// Only Content and comInput may be absent from the output; the five numeric fields are
		// always written.
		if (Content != null) {
			jceoutputstream.write(Content, 4);
		}
		jceoutputstream.write(ParentId, 5);
		jceoutputstream.write(TimeStamp, 6);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		ObjectType = jceinputstream.read(ObjectType, 1, false);
		ObjectId = jceinputstream.read(ObjectId, 2, false);
		Id = jceinputstream.read(Id, 3, false);
		// readString reads the text as optional, so a stream without tag 4 still decodes the
		// remaining tags 5 and 6.
		Content = jceinputstream.readString(4, false);
		ParentId = jceinputstream.read(ParentId, 5, false);
		TimeStamp = jceinputstream.read(TimeStamp, 6, false);
	}
}
