/*
 * Encodes a delete-comment request as a JCE struct: a CommonInput at tag 0 and four numbers at
 * tags 1 to 4, namely object type, object id, comment Id and TimeStamp. Only comInput can be left
 * out of the stream; the numeric fields are written every time.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommentDel extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedObjectType;

	public CommonInput comInput = null;
	public int ObjectType = 0;
	public long ObjectId = 0L;
	public long Id = 0L;
	public long TimeStamp = 0L;

	public CSESecureCommentDel() {
	}

	public CSESecureCommentDel(CommonInput comInput, int ObjectType,
			long ObjectId, long Id, long TimeStamp) {
		this.comInput = comInput;
		this.ObjectType = ObjectType;
		this.ObjectId = ObjectId;
		this.Id = Id;
		this.TimeStamp = TimeStamp;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(ObjectType, 1);
		jceoutputstream.write(ObjectId, 2);
		jceoutputstream.write(Id, 3);
		jceoutputstream.write(TimeStamp, 4);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// Reads go in ascending tag order because the JCE input stream only skips forward, so
		// reordering these lines would miss earlier tags.
		ObjectType = jceinputstream.read(ObjectType, 1, false);
		ObjectId = jceinputstream.read(ObjectId, 2, false);
		Id = jceinputstream.read(Id, 3, false);
		TimeStamp = jceinputstream.read(TimeStamp, 4, false);
	}
}
