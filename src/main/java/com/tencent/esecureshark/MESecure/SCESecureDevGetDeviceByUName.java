/*
 * Holds one page of the reply to a device lookup by user name: a device list, an end flag and an
 * optional result struct under tags 0, 1 and 2. The list and the result are written only when
 * non-null, and the flag is always written. On reading, the list entries become DGDBUN_Device
 * through a shared sample list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDevGetDeviceByUName
    extends JceStruct
{

	public ArrayList devices = null;

	/**
	 * Passed back as the fallback in readFrom, so a fresh object without tag 1 reports true.
	 */
	public boolean isEnd = true;

	public ReturnValue retVal = null;

	public SCESecureDevGetDeviceByUName() {
	}

	public SCESecureDevGetDeviceByUName(ArrayList devices, boolean isEnd, ReturnValue retVal) {
		this.devices = devices;
		this.isEnd = isEnd;
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.devices != null){
			outputStream.write(this.devices, 0);
		}
		outputStream.write(this.isEnd, 1);
		if(this.retVal != null){
			outputStream.write(this.retVal, 2);
		}
	}

	static ArrayList cache_devices = null;
	static ReturnValue cache_retVal = null;

	public void readFrom(JceInputStream inputStream) {
		// The single sample element fixes the decoded element type as DGDBUN_Device; it is built
		// once and shared.
		if(cache_devices == null)
		{
			cache_devices = new ArrayList();
			DGDBUN_Device temp = new DGDBUN_Device();
			cache_devices.add(temp);
		}
		this.devices = (ArrayList)inputStream.read(cache_devices, 0, false);
		this.isEnd = inputStream.read(isEnd, 1, false);
		if(cache_retVal == null)
		{
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(cache_retVal, 2, false);
	}
}
