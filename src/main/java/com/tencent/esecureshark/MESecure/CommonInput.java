/*
 * Groups userId, corpId, a deviceId string, timezone, version and chnlId at tags 0 to 5 as a JCE
 * struct. CSESecureWXShareGetShareList and CSESecureWXShareUpdateMemberFlag embed it at their own
 * tag 0 and write it through this writeTo.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonInput extends JceStruct {
    static int cache_chnlId = 0;
    public int userId = 0;
    public int corpId = 0;
    public String deviceId = "";
    public int timezone = 0;
    public int version = 0;
    public int chnlId = 0;

    public CommonInput() {
    }

    public CommonInput(int userId, int corpId, String deviceId, int timezone, int version, int chnlId) {
        this.userId = userId;
        this.corpId = corpId;
        this.deviceId = deviceId;
        this.timezone = timezone;
        this.version = version;
        this.chnlId = chnlId;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(userId, 0);
        jceoutputstream.write(corpId, 1);
        // deviceId is the only guarded field; the five ints are always written, even when zero.
        if (deviceId != null)
            jceoutputstream.write(deviceId, 2);
        jceoutputstream.write(timezone, 3);
        jceoutputstream.write(version, 4);
        jceoutputstream.write(chnlId, 5);
    }

    public void readFrom(JceInputStream jceinputstream) {
        userId = jceinputstream.read(userId, 0, false);
        corpId = jceinputstream.read(corpId, 1, false);
        // Unlike the int reads, readString takes no default, so deviceId does not fall back to its
        // previous value when tag 2 is missing.
        deviceId = jceinputstream.readString(2, false);
        timezone = jceinputstream.read(timezone, 3, false);
        version = jceinputstream.read(version, 4, false);
        chnlId = jceinputstream.read(chnlId, 5, false);
    }
}
