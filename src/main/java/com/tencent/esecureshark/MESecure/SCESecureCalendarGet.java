/*
 * Response to a calendar query in JCE form: a list of sWorkDateCfg entries at tag 0 and a
 * ReturnValue at tag 1, written and read in tag order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取日历设置
 */
public final class SCESecureCalendarGet extends JceStruct {

	static ArrayList cachedVWorkDateCfg;
	static ReturnValue cachedRetVal;

	public ArrayList vWorkDateCfg = null;
	public ReturnValue retVal = null;

	public SCESecureCalendarGet() {

	}

	public SCESecureCalendarGet(ArrayList vWorkDateCfg, ReturnValue retVal) {
		this.vWorkDateCfg = vWorkDateCfg;
		this.retVal = retVal;
	}

	@Override
	public void writeTo(JceOutputStream ojos) {
		if (null != vWorkDateCfg) {
			ojos.write(vWorkDateCfg, 0);
		}
		if (null != retVal) {
			ojos.write(retVal, 1);
		}
	}

	@Override
	public void readFrom(JceInputStream jceis) {
		// The prototype list is built once and shared by all instances; its one sWorkDateCfg tells
		// the reader how to decode each entry, not what data to expect.
		if (null == cachedVWorkDateCfg) {
			cachedVWorkDateCfg = new ArrayList();
			sWorkDateCfg vWorkDateCfg = new sWorkDateCfg();
			cachedVWorkDateCfg.add(vWorkDateCfg);
		}
		vWorkDateCfg = (ArrayList) (jceis.read(cachedVWorkDateCfg, 0, false));

		if (null == cachedRetVal) {
			cachedRetVal = new ReturnValue();
		}
		retVal = (ReturnValue) (jceis.read(cachedRetVal, 1, false));
	}
}
