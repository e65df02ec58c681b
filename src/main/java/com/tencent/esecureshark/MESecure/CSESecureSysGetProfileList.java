/*
 * Serializes a profile-list request as a JCE struct: corp, app and user ids, a device id and a
 * CommonInput, under tags 0 to 4. writeTo and readFrom walk the tags in the same order, and a
 * change to either method must be mirrored in the other.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetProfileList extends JceStruct
{
    /**
     * Shared template for decoding tag 4, created on the first readFrom and reused by later reads.
     */
    static CommonInput cache_comInput;
    public int         corpId      = 0;
    public int         appId       = 0;
    public int         userId      = 0;
    public String      deviceId    = "";
    public CommonInput comInput    = null;

    public CSESecureSysGetProfileList()
    {
    }

    public CSESecureSysGetProfileList(int corpId, int appId,
            int userId, String deviceId, CommonInput comInput)
    {
        this.corpId = corpId;
        this.appId = appId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.comInput = comInput;
    }

    /**
     * The ints always go out, even when they are 0; deviceId and comInput are written only when
     * not null, so a null leaves tag 3 or tag 4 absent.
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
        if (comInput != null)
        {
            _os.write(comInput, 4);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // A missing optional int tag keeps the field's current value, because that value is passed
        // in as the fallback.
        corpId = _is.read(corpId, 0, false);
        appId = _is.read(appId, 1, false);
        userId = _is.read(userId, 2, false);
        deviceId = _is.readString(3, false);
        // The CommonInput instance tells the stream which struct type to build for tag 4.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 4, false);
    }
}
