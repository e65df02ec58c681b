/*
 * Encodes a profile as a JCE struct under tags 0 to 7: key, corpId, appId, userId, deviceId, a
 * string list, an int list and a timestamp. writeTo leaves out any null string or list, and
 * readFrom reads every tag as optional in the same order. The two list tags are decoded with
 * static one-element sample lists, which readFrom creates on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SGP_Profile extends JceStruct
{
    /**
     * Sample lists kept at class level and shared across instances; the element placed in each
     * (Integer 0 or "") is what fixes the decoded element type.
     */
    static ArrayList cache_intValues;
    static ArrayList cache_strValues;
    public String pKey = "";
    public int corpId = 0;
    public int appId = 0;
    public int userId = 0;
    public String deviceId = "";
    public ArrayList strValues = null;
    public ArrayList intValues = null;
    public long timeStamp = 0L;

    public SGP_Profile()
    {
    }

    public SGP_Profile(String pKey, int corpId, int appId, int userId, String deviceId, ArrayList strValues, ArrayList intValues, long timeStamp)
    {
        this.pKey = pKey;
        this.corpId = corpId;
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.strValues = strValues;
        this.intValues = intValues;
        this.timeStamp = timeStamp;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.pKey != null)
            stream.write(this.pKey, 0);
        stream.write(this.corpId, 1);
        stream.write(this.appId, 2);
        stream.write(this.userId, 3);
        if (this.deviceId != null)
            stream.write(this.deviceId, 4);
        // A null list drops its tag entirely, but an empty list is still written under its tag.
        if (this.strValues != null)
            stream.write(this.strValues, 5);
        if (this.intValues != null)
            stream.write(this.intValues, 6);
        stream.write(this.timeStamp, 7);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.pKey = stream.readString(0, false);
        this.corpId = stream.read(this.corpId, 1, false);
        this.appId = stream.read(this.appId, 2, false);
        this.userId = stream.read(this.userId, 3, false);
        this.deviceId = stream.readString(4, false);
        // Built only once; later readFrom calls on any instance find the cache non-null and reuse
        // it for tag 5, as with cache_intValues for tag 6.
        if (cache_strValues == null)
        {
            cache_strValues = new ArrayList();
            cache_strValues.add("");
        }
        this.strValues = ((ArrayList)stream.read(cache_strValues, 5, false));
        if (cache_intValues == null)
        {
            cache_intValues = new ArrayList();
            cache_intValues.add(Integer.valueOf(0));
        }
        this.intValues = ((ArrayList)stream.read(cache_intValues, 6, false));
        this.timeStamp = stream.read(this.timeStamp, 7, false);
    }
}
