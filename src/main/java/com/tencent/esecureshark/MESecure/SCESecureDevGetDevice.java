/*
 * Holds one page of a device-list reply: the devices, a flag marking the end, and an optional
 * result struct under tags 0, 1 and 2. writeTo skips a null list or result but always writes the
 * flag. readFrom decodes the list elements as DGD_Device using a shared prototype.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDevGetDevice
    extends JceStruct
{

	public ArrayList devices = null;

	/**
	 * Always written; when tag 1 is missing, readFrom keeps the current value, which is true on a
	 * fresh object.
	 */
	public boolean isEnd = true;

	public ReturnValue retVal = null;

	public SCESecureDevGetDevice() {
	}

	public SCESecureDevGetDevice(ArrayList devices, boolean isEnd, ReturnValue retVal) {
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
		// A one-element sample list gives the stream the element type for tag 0; without it the
		// entries could not be decoded as DGD_Device.
		if(cache_devices == null)
		{
			cache_devices = new ArrayList();
			DGD_Device temp = new DGD_Device();
			cache_devices.add(temp);
		}
		this.devices = (ArrayList)inputStream.read(cache_devices, 0, false);
		this.isEnd = inputStream.read(isEnd, 1, false);
		// Reached through this but static, so all instances use one prototype.
		if(this.cache_retVal == null)
		{
			this.cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(this.cache_retVal, 2, false);
	}
}
