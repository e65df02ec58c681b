/*
 * Holds one page of device operation log entries, along with an end flag and an optional result
 * struct under tags 0, 1 and 2. writeTo omits a null list or result but always writes the flag.
 * readFrom decodes the log entries as DGDL_DeviceLog using a lazily built shared prototype list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取设备操作日志
 */
public final class SCESecureDevGetDeviceLog
    extends JceStruct
{

	public ArrayList devLogs = null;

	/**
	 * Sent under tag 1 on every write; when reading, the current value is kept if the tag is
	 * absent, so a fresh object gives true.
	 */
	public boolean isEnd = true;

	public ReturnValue retVal = null;

	public SCESecureDevGetDeviceLog() {
	}

	public SCESecureDevGetDeviceLog(ArrayList devLogs, boolean isEnd, ReturnValue retVal) {
		this.devLogs = devLogs;
		this.isEnd = isEnd;
		this.retVal = retVal;
	}

	public void writeTo(JceOutputStream outputStream) {
		if(this.devLogs != null){
			outputStream.write(this.devLogs, 0);
		}
		outputStream.write(this.isEnd, 1);
		if(this.retVal != null){
			outputStream.write(this.retVal, 2);
		}
	}

	static ArrayList cache_devLogs = null;
	static ReturnValue cache_retVal = null;

	public void readFrom(JceInputStream inputStream) {
		// The prototype list holds one DGDL_DeviceLog so the stream knows how to decode each entry
		// of tag 0.
		if(cache_devLogs == null)
		{
			cache_devLogs = new ArrayList();
			DGDL_DeviceLog temp = new DGDL_DeviceLog();
			cache_devLogs.add(temp);
		}
		this.devLogs = (ArrayList)inputStream.read(cache_devLogs, 0, false);
		this.isEnd = inputStream.read(isEnd, 1, false);
		// The prototype for the result struct, also created only on the first read.
		if(cache_retVal == null)
		{
			cache_retVal = new ReturnValue();
		}
		this.retVal = (ReturnValue) inputStream.read(cache_retVal, 2, false);
	}
}
