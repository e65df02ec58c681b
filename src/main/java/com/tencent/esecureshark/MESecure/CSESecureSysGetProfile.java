/*
 * Holds one profile-fetch request as a JCE struct: three int ids, a device id, a list of SGP_PKey
 * entries and a CommonInput. writeTo puts each field under a fixed tag from 0 to 5, and readFrom
 * reads the same tags back in the same order, so a tag changed in one method must be changed in
 * the other. The static cache fields are shared by all instances and are filled on the first
 * readFrom call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureSysGetProfile extends JceStruct
{
    /**
     * Template list holding one SGP_PKey, built lazily in readFrom; the stream decodes tag 4
     * against it to learn the element type of the list.
     */
    static ArrayList      cache_pKeys;
    static CommonInput    cache_comInput;
    public int            corpId     = 0;
    public int            appId      = 0;
    public int            userId     = 0;
    public String         deviceId   = "";
    public ArrayList      pKeys      = null;
    public CommonInput    comInput   = null;

    public CSESecureSysGetProfile()
    {
    }

    public CSESecureSysGetProfile(int corpId, int appId, int userId, String deviceId,
                                  ArrayList pKeys, CommonInput comInput)
    {
        this.corpId = corpId;
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.pKeys = pKeys;
        this.comInput = comInput;
    }

    /**
     * The three ints are written every time, so an unset id goes out as 0; deviceId, pKeys and
     * comInput are skipped when null, which leaves their tags out of the stream.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(corpId, 0);
        _os.write(appId, 1);
        _os.write(userId, 2);
        if (deviceId != null)
        {
            _os.write(deviceId, 3);
        }
        if (pKeys != null)
        {
            _os.write(pKeys, 4);
        }
        if (comInput != null)
        {
            _os.write(comInput, 5);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Each int read passes the field's current value as fallback and false as "required", so a
        // stream without that tag leaves the field as it was.
        corpId = _is.read(corpId, 0, false);
        appId = _is.read(appId, 1, false);
        userId = _is.read(userId, 2, false);
        deviceId = _is.readString(3, false);
        // The template is built only on the first read by any instance and is then reused by every
        // later read.
        if (cache_pKeys == null) {
            cache_pKeys = new ArrayList();
            SGP_PKey key = new SGP_PKey();
            cache_pKeys.add(key);
        }
        pKeys = (ArrayList)_is.read(cache_pKeys, 4, false);
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 5, false);
    }
}
