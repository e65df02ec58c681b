/*
 * Writes a list of operation objects under tag 0 and a CommonInput under tag 1, skipping null
 * fields. readFrom decodes both in that order using static prototypes.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDevOpDevice extends JceStruct
{
	public ArrayList opObj = null;
	public CommonInput comInput = null;

	public CSESecureDevOpDevice(){}

	public CSESecureDevOpDevice(ArrayList opObj, CommonInput comInput)
	{
		this.opObj = opObj;
		this.comInput = comInput;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.opObj != null)
			_os.write(this.opObj, 0);
		if (this.comInput != null)
			_os.write(this.comInput, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		// The single DOD_OpObj added to the prototype is the element sample used to decode tag 0.
		// The list and its element are shared across all instances of this class.
		if (cacheOpObj == null) {
			cacheOpObj = new ArrayList();
			DOD_OpObj opItem = new DOD_OpObj();
			cacheOpObj.add(opItem);
		}
		this.opObj = ((ArrayList)_is.read(cacheOpObj, 0, false));
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 1, false));
	}

	static ArrayList cacheOpObj = null;
	static CommonInput cacheComInput = null;
}
