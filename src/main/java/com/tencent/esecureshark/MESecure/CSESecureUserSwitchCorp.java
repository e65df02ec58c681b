/*
 * Carries CommonInput, user and corp ids, device description strings, a health map and an app
 * version as JCE tags 0 to 9. writeTo emits the ints and the long every time and skips any null
 * object field. readFrom reads the same tags in ascending order, using the static cache objects as
 * type templates for the struct and the map.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CSESecureUserSwitchCorp extends JceStruct
{
	static CommonInput cache_comInput;
	static Map cache_devHealth;

	public CommonInput comInput = null;
	public int uid = 0;
	public int cid = 0;
	public String devDesc = "";
	public String brand = "";
	public String model = "";
	public String OS = "";
	public String OSVersion = "";
	public Map devHealth = null

	;
	public long appVersion = 0L;

	static
	{
		cache_comInput = new CommonInput();

		// The one sample entry gives the reader the key and value types for the tag 8 map, String
		// to Integer; its content is not data.
		cache_devHealth = new HashMap();
		cache_devHealth.put("", Integer.valueOf(0));
	}

	public CSESecureUserSwitchCorp()
	{
	}

	/**
	 * Every argument is stored by reference, including the devHealth map, so later changes to that
	 * map show up in the next writeTo.
	 */
	public CSESecureUserSwitchCorp(CommonInput comInput, int uid, int cid, String devDesc, String brand, String model, String os, String osVersion, Map devHealth, long appVersion)
	{
		this.comInput = comInput;
		this.uid = uid;
		this.cid = cid;
		this.devDesc = devDesc;
		this.brand = brand;
		this.model = model;
		this.OS = os;
		this.OSVersion = osVersion;
		this.devHealth = devHealth;
		this.appVersion = appVersion;
	}

	public void writeTo(JceOutputStream outputStream)
	{
		if (this.comInput != null)
			outputStream.write(this.comInput, 0);
		outputStream.write(this.uid, 1);
		outputStream.write(this.cid, 2);
		if (this.devDesc != null)
			outputStream.write(this.devDesc, 3);
		if (this.brand != null)
			outputStream.write(this.brand, 4);
		if (this.model != null)
			outputStream.write(this.model, 5);
		if (this.OS != null)
			outputStream.write(this.OS, 6);
		if (this.OSVersion != null)
			outputStream.write(this.OSVersion, 7);
		if (this.devHealth != null)
			outputStream.write(this.devHealth, 8);
		outputStream.write(this.appVersion, 9);
	}

	public void readFrom(JceInputStream inputStream)
	{
		this.comInput = ((CommonInput)inputStream.read(cache_comInput, 0, false));
		this.uid = inputStream.read(this.uid, 1, false);
		this.cid = inputStream.read(this.cid, 2, false);
		this.devDesc = inputStream.readString(3, false);
		this.brand = inputStream.readString(4, false);
		this.model = inputStream.readString(5, false);
		this.OS = inputStream.readString(6, false);
		this.OSVersion = inputStream.readString(7, false);
		this.devHealth = ((Map)inputStream.read(cache_devHealth, 8, false));
		this.appVersion = inputStream.read(this.appVersion, 9, false);
	}
}
