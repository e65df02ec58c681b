/*
 * Builds a JCE update message from a CommonInput, three ints, a flag, three strings and two lists,
 * each bound to a fixed tag. Neither writeTo nor readFrom uses tag 2, so the numbering runs 0, 1,
 * then 3 to 10. Null objects, strings and lists are omitted on write, while primitives are always
 * written. readFrom decodes the lists through static prototypes that record their element types.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCorpUpdate extends JceStruct
{
	public CommonInput comInput = null;
	public int cid = 0;
	public int joinOption = 0;
	public boolean editBaseInfo = false;
	public String fullname = "";
	public String mail = "";
	public String desc = "";
	public int editMask = 0;
	public ArrayList setExInfo = null;
	public ArrayList delExInfo = null;

	public CSESecureCorpUpdate(){}

	public CSESecureCorpUpdate(CommonInput comInput, int cid, int joinOption, boolean editBaseInfo, String fullname, String mail, String desc, int editMask, ArrayList setExInfo, ArrayList delExInfo)
	{
		this.comInput = comInput;
		this.cid = cid;
		this.joinOption = joinOption;
		this.editBaseInfo = editBaseInfo;
		this.fullname = fullname;
		this.mail = mail;
		this.desc = desc;
		this.editMask = editMask;
		this.setExInfo = setExInfo;
		this.delExInfo = delExInfo;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.comInput != null)
			_os.write(this.comInput, 0);
		_os.write(this.cid, 1);
		// joinOption goes under tag 3, directly after cid at tag 1. readFrom has the same gap, so
		// any field given tag 2 must be added to both methods.
		_os.write(this.joinOption, 3);
		_os.write(this.editBaseInfo, 4);
		if (this.fullname != null)
			_os.write(this.fullname, 5);
		if (this.mail != null)
			_os.write(this.mail, 6);
		if (this.desc != null)
			_os.write(this.desc, 7);
		_os.write(this.editMask, 8);
		if (this.setExInfo != null)
			_os.write(this.setExInfo, 9);
		if (this.delExInfo != null)
			_os.write(this.delExInfo, 10);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 0, false));
		this.cid = _is.read(this.cid, 1, false);
		this.joinOption = _is.read(this.joinOption, 3, false);
		this.editBaseInfo = _is.read(this.editBaseInfo, 4, false);
		this.fullname = _is.readString(5, false);
		this.mail = _is.readString(6, false);
		this.desc = _is.readString(7, false);
		this.editMask = _is.read(this.editMask, 8, false);

		if (cacheSetExInfo == null) {
			cacheSetExInfo = new ArrayList();
			// One CS_CorpExternInfo in the prototype marks setExInfo as a list of that struct for
			// the decoder.
			CS_CorpExternInfo externInfo = new CS_CorpExternInfo();
			cacheSetExInfo.add(externInfo);
		}
		this.setExInfo = ((ArrayList)_is.read(cacheSetExInfo, 9, false));

		if (cacheDelExInfo == null) {
			cacheDelExInfo = new ArrayList();
			// The boxed zero marks delExInfo as a list of Integer values for the decoder.
			Integer delId = Integer.valueOf(0);
			cacheDelExInfo.add(delId);
		}
		this.delExInfo = ((ArrayList)_is.read(cacheDelExInfo, 10, false));
	}

	static CommonInput cacheComInput = null;
	static ArrayList cacheSetExInfo = null;
	static ArrayList cacheDelExInfo = null;
}
