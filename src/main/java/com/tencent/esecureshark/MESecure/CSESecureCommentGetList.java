/*
 * Extends the tag 0 to 2 layout of CSESecureCommentGetAllList with two longs, Index at tag 3 and
 * Size at tag 4. writeTo writes all of them, and readFrom reads them back as optional fields.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCommentGetList extends JceStruct {
	static CommonInput cachedComInput;
	static int cachedObjectType;

	public CommonInput comInput = null;
	public int ObjectType = 0;
	public long ObjectId = 0L;
	public long Index = 0L;
	public long Size = 0L;

	public CSESecureCommentGetList() {
	}

	public CSESecureCommentGetList(CommonInput comInput, int ObjectType,
			long ObjectId, long Index, long Size) {
		this.comInput = comInput;
		this.ObjectType = ObjectType;
		this.ObjectId = ObjectId;
		this.Index = Index;
		this.Size = Size;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(ObjectType, 1);
		jceoutputstream.write(ObjectId, 2);
		// Index and Size are passed through as given, with no range check. For example, Index 20
		// and Size 10 go out as 20 under tag 3 and 10 under tag 4.
		jceoutputstream.write(Index, 3);
		jceoutputstream.write(Size, 4);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		ObjectType = jceinputstream.read(ObjectType, 1, false);
		ObjectId = jceinputstream.read(ObjectId, 2, false);
		Index = jceinputstream.read(Index, 3, false);
		Size = jceinputstream.read(Size, 4, false);
	}
}
