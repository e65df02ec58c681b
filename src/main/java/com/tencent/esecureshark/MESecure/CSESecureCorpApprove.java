/*
 * Carries a CommonInput with two lists, CA_PassItem entries at tag 1 and CA_DenyItem entries at
 * tag 2, as a JCE struct. writeTo skips any null field, and readFrom decodes tags 0, 1 and 2 in
 * that order as optional, using static prototypes built on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCorpApprove extends JceStruct {
	static CommonInput cachedComInput;
	static ArrayList cachedPassList;
	static ArrayList cachedDenyList;

	public CommonInput comInput = null;
	public ArrayList passList = null;
	public ArrayList denyList = null;

	public CSESecureCorpApprove() {
	}

	public CSESecureCorpApprove(CommonInput comInput, ArrayList passList,
			ArrayList denyList) {
		this.comInput = comInput;
		this.passList = passList;
		this.denyList = denyList;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		if (passList != null) {
			jceoutputstream.write(passList, 1);
		}
		if (denyList != null) {
			jceoutputstream.write(denyList, 2);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		if (cachedPassList == null) {
			cachedPassList = new ArrayList();
			CA_PassItem passItem = new CA_PassItem();
			cachedPassList.add(passItem);
		}
		passList = ((ArrayList) jceinputstream
				.read(cachedPassList, 1, false));
		// Each list needs its own prototype because the element types differ. Giving tag 2 the
		// pass-item prototype would decode deny entries as the wrong struct.
		if (cachedDenyList == null) {
			cachedDenyList = new ArrayList();
			CA_DenyItem denyItem = new CA_DenyItem();
			cachedDenyList.add(denyItem);
		}
		denyList = ((ArrayList) jceinputstream
				.read(cachedDenyList, 2, false));
	}
}
