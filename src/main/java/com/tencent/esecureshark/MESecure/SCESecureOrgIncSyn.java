/*
 * Carries a list of OIS_OrganChange entries, an int version and a return value, and converts them
 * to and from the JCE tagged form. Here the list takes tag 0 and the return value tag 2, so the
 * tag order differs from sibling replies where the return value is tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureOrgIncSyn extends JceStruct{

	/**
	 * The one element tells the decoder which struct type each list item under tag 0 has.
	 */
	static ArrayList cache_changes = new ArrayList();
	static {
		OIS_OrganChange cache_changes_element0 = new OIS_OrganChange();
		cache_changes.add(cache_changes_element0);
	}

	static ReturnValue cache_retVal = new ReturnValue();

	public ArrayList changes = null;
	public int ver = 0;
	public ReturnValue retVal = null;

	public SCESecureOrgIncSyn() {
	}

	public SCESecureOrgIncSyn(ArrayList changes, int ver, ReturnValue retVal) {
		this.changes = changes;
		this.ver = ver;
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream stream) {
		if (null != this.changes) {
			stream.write(this.changes, 0);
		}

		// ver is an int, so it is written on every call, even when it is 0.
		stream.write(this.ver, 1);
		if (null != this.retVal) {
			stream.write(this.retVal, 2);
		}
	}

	public void readFrom(JceInputStream stream) {
		this.changes = (ArrayList) stream.read(cache_changes, 0, false);

		// When tag 1 is absent, the current value of ver is returned, so a fresh object keeps 0.
		this.ver = stream.read(this.ver, 1, false);

		this.retVal = (ReturnValue) stream.read(cache_retVal, 2, false);
	}
}
