/*
 * Holds six registration text fields, a CommonInput and an autoBind flag, serialized as JCE tags 0
 * through 7 in declaration order. writeTo drops any null string and a null CommonInput, while
 * autoBind is always written. readFrom uses the same tag numbers, so renumbering only one side
 * would break decoding of data written by the other.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpReg extends JceStruct
{
	public String fullname = "";
	public String desc = "";
	public String mail = "";
	public String username = "";
	public String mobile = "";
	public String verifycode = "";
	public CommonInput comInput = null;
	/**
	 * Defaults to true, and readFrom passes this current value as the default for tag 7.
	 */
	public boolean autoBind = true;

	public CSESecureCorpReg(){}

	public CSESecureCorpReg(String fullname, String desc, String mail, String username, String mobile, String verifycode, CommonInput comInput, boolean autoBind)
	{
		this.fullname = fullname;
		this.desc = desc;
		this.mail = mail;
		this.username = username;
		this.mobile = mobile;
		this.verifycode = verifycode;
		this.comInput = comInput;
		this.autoBind = autoBind;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.fullname != null)
			_os.write(this.fullname, 0);
		if (this.desc != null)
			_os.write(this.desc, 1);
		if (this.mail != null)
			_os.write(this.mail, 2);
		if (this.username != null)
			_os.write(this.username, 3);
		if (this.mobile != null)
			_os.write(this.mobile, 4);
		if (this.verifycode != null)
			_os.write(this.verifycode, 5);
		if (this.comInput != null)
			_os.write(this.comInput, 6);
		_os.write(this.autoBind, 7);
	}

	public void readFrom(JceInputStream _is)
	{
		this.fullname = _is.readString(0, false);
		this.desc = _is.readString(1, false);
		this.mail = _is.readString(2, false);
		this.username = _is.readString(3, false);
		this.mobile = _is.readString(4, false);
		this.verifycode = _is.readString(5, false);
		// The CommonInput prototype is static: it is created once and reused by every later read
		// in this class.
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 6, false));
		this.autoBind = _is.read(this.autoBind, 7, false);
	}

	static CommonInput cacheComInput = null;
}
