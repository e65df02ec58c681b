/*
 * Serializes a CommonInput and a list of sWorkDateCfg entries under JCE tags 0 and 1. writeTo
 * skips either one when it is null, and readFrom treats both as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCalendarSet extends JceStruct {
	static CommonInput cachedComInput;
	static ArrayList cachedVWorkDateCfg;

	public CommonInput comInput = null;
	public ArrayList vWorkDateCfg = null;

	public CSESecureCalendarSet() {
	}

	public CSESecureCalendarSet(CommonInput comInput, ArrayList vWorkDateCfg) {
		this.comInput = comInput;
		this.vWorkDateCfg = vWorkDateCfg;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		if (vWorkDateCfg != null) {
			jceoutputstream.write(vWorkDateCfg, 1);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// Built once and shared by all instances. The single sWorkDateCfg inside only tells the
		// stream what element type the tag-1 list holds.
		if (cachedVWorkDateCfg == null) {
			cachedVWorkDateCfg = new ArrayList();
			sWorkDateCfg cfg = new sWorkDateCfg();
			cachedVWorkDateCfg.add(cfg);
		}
		vWorkDateCfg = ((ArrayList) jceinputstream.read(cachedVWorkDateCfg, 1,
				false));
	}
}
