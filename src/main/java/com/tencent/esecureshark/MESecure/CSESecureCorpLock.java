/*
 * Encodes a CommonInput under tag 0 and a list of lock items under tag 1, and skips either one
 * when it is null. readFrom decodes the same two tags using static prototype objects that are
 * built on the first read and reused after that.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureCorpLock extends JceStruct
{
	public CommonInput comInput = null;
	public ArrayList lockList = null;

	public CSESecureCorpLock(){}

	public CSESecureCorpLock(CommonInput comInput, ArrayList lockList)
	{
		this.comInput = comInput;
		this.lockList = lockList;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (this.comInput != null)
			_os.write(this.comInput, 0);
		if (this.lockList != null)
			_os.write(this.lockList, 1);
	}

	public void readFrom(JceInputStream _is)
	{
		if (cacheComInput == null) {
			cacheComInput = new CommonInput();
		}
		this.comInput = ((CommonInput)_is.read(cacheComInput, 0, false));

		// The single CL_lockItem in the prototype list tells the decoder which element type to
		// build for tag 1. The list is shared by every instance of this class.
		if (cacheLockList == null) {
			cacheLockList = new ArrayList();
			CL_lockItem lockItem = new CL_lockItem();
			cacheLockList.add(lockItem);
		}
		this.lockList = ((ArrayList)_is.read(cacheLockList, 1, false));
	}

	static CommonInput cacheComInput = null;
	static ArrayList cacheLockList = null;
}
