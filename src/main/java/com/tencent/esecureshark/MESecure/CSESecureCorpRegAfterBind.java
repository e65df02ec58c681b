/*
 * Carries five registration text fields, a CommonInput and an autoBind flag as JCE tags 0 through
 * 6, in declaration order. Null strings and a null CommonInput are skipped on write, but autoBind
 * is always written. Each field's tag in writeTo must match its tag in readFrom.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureCorpRegAfterBind extends JceStruct
{
	public String fullname = "";
	public String desc = "";
	public String mail = "";
	public String username = "";
	public String mobile = "";
	public CommonInput comInput = null;
	public boolean autoBind = true;

	public CSESecureCorpRegAfterBind(){}

	public CSESecureCorpRegAfterBind(String fullname, String desc, String mail, String username, String mobile, CommonInput comInput, boolean autoBind)
	{
		this.fullname = fullname;
		this.desc = desc;
		this.mail = mail;
		this.username = username;
		this.mobile = mobile;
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
		// There is no verifycode field here, so comInput takes tag 5 and autoBind takes tag 6.
		// Both are one lower than in CSESecureCorpReg, so the two layouts differ from tag 5
		// onward.
		if (this.comInput != null)
			_os.write(this.comInput, 5);
		_os.write(this.autoBind, 6);
	}

	public void readFrom(JceInputStream _is)
	{
		this.fullname = _is.readString(0, false);
		this.desc = _is.readString(1, false);
		this.mail = _is.readString(2, false);
		this.username = _is.readString(3, false);
		this.mobile = _is.readString(4, false);
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 5, false));
		// The current autoBind value is passed as the default for tag 6; it is true on a freshly
		// constructed instance.
		this.autoBind = _is.read(this.autoBind, 6, false);
	}

	static CommonInput cacheComInput = null;
}
