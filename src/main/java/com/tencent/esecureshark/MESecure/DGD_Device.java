/*
 * Describes a device with a user name for JCE transport: corpId, userId, userName, devId, devDesc,
 * a DGD_DeviceHealth list and lastActTime at tags 0 to 6. writeTo omits null strings and a null
 * list; readFrom decodes the list against a static sample list created on first read and shared by
 * all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DGD_Device extends JceStruct
{

    public DGD_Device()
    {
        corpId = 0;
        userId = 0;
        userName = "";
        devId = "";
        devDesc = "";
        devHealth = null;
        lastActTime = 0L;
    }

    /**
     * A null devHealth argument leaves the field null, so writeTo then sends no tag 5.
     */
    public DGD_Device(int corpId, int userId, String userName, String devId, String devDesc, ArrayList devHealth, long lastActTime)
    {
        this.corpId = 0;
        this.userId = 0;
        this.userName = "";
        this.devId = "";
        this.devDesc = "";
        this.devHealth = null;
        this.lastActTime = 0L;
        this.corpId = corpId;
        this.userId = userId;
        this.userName = userName;
        this.devId = devId;
        this.devDesc = devDesc;
        this.devHealth = devHealth;
        this.lastActTime = lastActTime;
    }

    public void writeTo(JceOutputStream stream)
    {
        stream.write(corpId, 0);
        stream.write(userId, 1);
        if(userName != null)
            stream.write(userName, 2);
        if(devId != null)
            stream.write(devId, 3);
        if(devDesc != null)
            stream.write(devDesc, 4);
        if(devHealth != null)
            stream.write(devHealth, 5);
        stream.write(lastActTime, 6);
    }

    public void readFrom(JceInputStream stream)
    {
        corpId = stream.read(corpId, 0, false);
        userId = stream.read(userId, 1, false);
        userName = stream.readString(2, false);
        devId = stream.readString(3, false);
        devDesc = stream.readString(4, false);
        // The sample's single empty DGD_DeviceHealth gives the stream the element type for tag 5;
        // once built, later reads reuse it.
        if(cache_devHealth == null)
        {
            cache_devHealth = new ArrayList();
            DGD_DeviceHealth health = new DGD_DeviceHealth();
            cache_devHealth.add(health);
        }
        devHealth = (ArrayList)stream.read(cache_devHealth, 5, false);
        // lastActTime sits at tag 6 here, one higher than in DGDBUN_Device, because userName
        // occupies tag 2.
        lastActTime = stream.read(lastActTime, 6, false);
    }

    public int corpId;
    public int userId;
    public String userName;
    public String devId;
    public String devDesc;
    public ArrayList devHealth;
    public long lastActTime;
    static ArrayList cache_devHealth;

}
