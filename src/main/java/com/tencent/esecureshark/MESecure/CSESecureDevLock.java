/*
 * Encodes a CommonInput under tag 0 and a list of lock items under tag 1, and skips either one
 * when it is null. readFrom decodes both tags through static prototypes that are created on the
 * first read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDevLock extends JceStruct
{
	public CommonInput comInput = null;
	public ArrayList lockList = null;

	public CSESecureDevLock(){}

	public CSESecureDevLock(CommonInput comInput, ArrayList lockList)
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

		if (cacheLockList == null) {
			cacheLockList = new ArrayList();
			// This prototype uses DL_LockItem rather than CL_lockItem, so the list at tag 1
			// decodes into that element type. The list is shared by all instances.
			DL_LockItem lockItem = new DL_LockItem();
			cacheLockList.add(lockItem);
		}
		this.lockList = ((ArrayList)_is.read(cacheLockList, 1, false));
	}

	static CommonInput cacheComInput = null;
	static ArrayList cacheLockList = null;
}
