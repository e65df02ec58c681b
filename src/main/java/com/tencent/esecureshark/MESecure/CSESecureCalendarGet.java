/*
 * Holds a CommonInput and two int dates as a JCE struct at tags 0, 1 and 2. writeTo and readFrom
 * must keep these tags identical and ascending so that a peer can decode them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCalendarGet extends JceStruct {
	static CommonInput cachedComInput;

	public CommonInput comInput = null;
	public int startDate = 0;
	public int endDate = 0;

	public CSESecureCalendarGet() {
	}

	public CSESecureCalendarGet(CommonInput comInput, int startDate,
			int endDate) {
		this.comInput = comInput;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (comInput != null) {
			jceoutputstream.write(comInput, 0);
		}
		jceoutputstream.write(startDate, 1);
		jceoutputstream.write(endDate, 2);
	}

	public void readFrom(JceInputStream jceinputstream) {
		if (cachedComInput == null) {
			cachedComInput = new CommonInput();
		}
		comInput = ((CommonInput) jceinputstream
				.read(cachedComInput, 0, false));
		// The current field value is passed as the fallback, so a missing tag leaves startDate or
		// endDate unchanged, which is 0 on a fresh instance.
		startDate = jceinputstream.read(startDate, 1, false);
		endDate = jceinputstream.read(endDate, 2, false);
	}
}
