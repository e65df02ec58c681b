/*
 * Describes a device for JCE transport: two int ids, two strings, a list of DGDBUN_DeviceHealth
 * entries and a last activity time at tags 0 to 5. writeTo skips null strings and a null list, and
 * readFrom relies on a static sample list, built on first use and shared by all instances, to know
 * the element type of the health list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DGDBUN_Device extends JceStruct
{

    public DGDBUN_Device()
    {
        corpId = 0;
        userId = 0;
        devId = "";
        devDesc = "";
        devHealth = null;
        lastActTime = 0L;
    }

    public DGDBUN_Device(int corpId, int userId, String devId, String devDesc, ArrayList devHealth, long lastActTime)
    {
        this.corpId = 0;
        this.userId = 0;
        this.devId = "";
        this.devDesc = "";
        this.devHealth = null;
        this.lastActTime = 0L;
        this.corpId = corpId;
        this.userId = userId;
        this.devId = devId;
        this.devDesc = devDesc;
        this.devHealth = devHealth;
        this.lastActTime = lastActTime;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(corpId, 0);
        stream.write(userId, 1);
        if(devId != null)
            stream.write(devId, 2);
        if(devDesc != null)
            stream.write(devDesc, 3);
        if(devHealth != null)
            stream.write(devHealth, 4);
        stream.write(lastActTime, 5);
    }

    public void readFrom(JceInputStream stream)
    {
        corpId = stream.read(corpId, 0, false);
        userId = stream.read(userId, 1, false);
        devId = stream.readString(2, false);
        devDesc = stream.readString(3, false);
        // The sample holds one empty DGDBUN_DeviceHealth; that element's class is what the stream
        // uses to decode each entry at tag 4.
        if(cache_devHealth == null)
        {
            cache_devHealth = new ArrayList();
            DGDBUN_DeviceHealth health = new DGDBUN_DeviceHealth();
            cache_devHealth.add(health);
        }
        devHealth = (ArrayList)stream.read(cache_devHealth, 4, false);
        // lastActTime keeps its prior value when tag 5 is absent.
        lastActTime = stream.read(lastActTime, 5, false);
    }

    public int corpId;
    public int userId;
    public String devId;
    public String devDesc;
    public ArrayList devHealth;
    public long lastActTime;
    static ArrayList cache_devHealth;

}
