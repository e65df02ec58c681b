/*
 * Carries a CommonInput, an int object type and a long object id under JCE tags 0, 1 and 2.
 * CSESecureCommentGetList uses the same first three tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommentGetAllList extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedObjectType;

	public CommonInput comInput = null;
	public int ObjectType = 0;
	public long ObjectId = 0L;

	public CSESecureCommentGetAllList() {
	}

	public CSESecureCommentGetAllList(CommonInput comInput, int ObjectType,
			long ObjectId) {
		this.comInput = comInput;
		this.ObjectType = ObjectType;
		this.ObjectId = ObjectId;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(ObjectType, 1);
		jceoutputstream.write(ObjectId, 2);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// ObjectType is an int and ObjectId a long on the wire. Changing either Java type changes
		// which read and write overload runs and how the value is encoded.
		ObjectType = jceinputstream.read(ObjectType, 1, false);
		ObjectId = jceinputstream.read(ObjectId, 2, false);
	}
}
