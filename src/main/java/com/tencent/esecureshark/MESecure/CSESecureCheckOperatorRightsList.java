/*
 * Sends a list of ids and one int right as a JCE struct, with no CommonInput. The list goes at tag
 * 0 and is left out when null, and the int is always written at tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCheckOperatorRightsList extends JceStruct {
	static ArrayList cachedVIds;
	static int cachedRight;

	public ArrayList vIds = null;
	public int right = 0;

	public CSESecureCheckOperatorRightsList() {
	}

	public CSESecureCheckOperatorRightsList(ArrayList vIds, int right) {
		this.vIds = vIds;
		this.right = right;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (vIds != null) {
			jceoutputstream.write(vIds, 0);
		}
		jceoutputstream.write(right, 1);
	}

	public void readFrom(JceInputStream jceinputstream) {
		// A Long zero in the prototype makes the stream decode tag 0 as a list of longs.
		if (cachedVIds == null) {
			cachedVIds = new ArrayList();
			Long id = Long.valueOf(0L);
			cachedVIds.add(id);
		}
		vIds = ((ArrayList) jceinputstream.read(cachedVIds, 0, false));
		right = jceinputstream.read(right, 1, false);
	}
}
