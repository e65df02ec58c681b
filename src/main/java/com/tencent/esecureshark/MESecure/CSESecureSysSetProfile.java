/*
 * Holds a profile-update request as a JCE struct: corp, app and user ids, a device id, a list of
 * SSP_Profile entries and a CommonInput, under tags 0 to 5. It mirrors the fetch request in shape,
 * but sends full profiles in place of keys. writeTo and readFrom must keep the same tag order, and
 * the static caches are shared by all instances once the first read builds them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureSysSetProfile extends JceStruct
{
    /**
     * Template list holding one SSP_Profile, so that tag 4 decodes into profile structs.
     */
    static ArrayList      cache_profiles;
    static CommonInput    cache_comInput;
    public int            corpId     = 0;
    public int            appId      = 0;
    public int            userId     = 0;
    public String         deviceId   = "";
    public ArrayList      profiles   = null;
    public CommonInput    comInput   = null;

    public CSESecureSysSetProfile()
    {
    }

    public CSESecureSysSetProfile(int corpId, int appId, int userId, String deviceId,
                                  ArrayList profiles, CommonInput comInput)
    {
        this.corpId = corpId;
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.profiles = profiles;
        this.comInput = comInput;
    }

    /**
     * The ints are written unconditionally, while deviceId, profiles and comInput are written only
     * when not null; for example, an instance whose profiles is null emits tags 0 to 3 and tag 5.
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
        if (profiles != null)
        {
            _os.write(profiles, 4);
        }
        if (comInput != null)
        {
            _os.write(comInput, 5);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // Passing the current value as fallback keeps each int unchanged when its tag is missing.
        corpId = _is.read(corpId, 0, false);
        appId = _is.read(appId, 1, false);
        userId = _is.read(userId, 2, false);
        deviceId = _is.readString(3, false);
        // The template is built once, with a single element that shows the element type.
        if (cache_profiles == null) {
            cache_profiles = new ArrayList();
            SSP_Profile profile = new SSP_Profile();
            cache_profiles.add(profile);
        }
        // The returned list replaces profiles; the cached template is only the decoding guide.
        profiles = (ArrayList)_is.read(cache_profiles, 4, false);
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 5, false);
    }
}
