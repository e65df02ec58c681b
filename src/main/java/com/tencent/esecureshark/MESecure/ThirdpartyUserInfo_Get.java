/*
 * Wraps a ThirdpartyUserInfo together with a CommonObject and a timestamp under JCE tags 0 to 2.
 * The two nested structs are handed to their own encoding.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdpartyUserInfo_Get extends JceStruct {
    public CommonObject createinfo = null;
    public ThirdpartyUserInfo info = null;
    public long timestamp = 0L;

    public ThirdpartyUserInfo_Get() {
    }

    public ThirdpartyUserInfo_Get(CommonObject createinfo, ThirdpartyUserInfo info, long timestamp) {
        this.createinfo = createinfo;
        this.info = info;
        this.timestamp = timestamp;
    }

    /**
     * Either nested struct may be null and is then left out, but the timestamp at tag 2 is always
     * present.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.createinfo) {
            jceOutputStream.write(this.createinfo, 0);
        }
        if (null != this.info) {
            jceOutputStream.write(this.info, 1);
        }
        jceOutputStream.write(this.timestamp, 2);
    }

    /**
     * Static templates that tell the reader which struct types to build at tags 0 and 1. They are
     * shared by all instances and are not the decoded values.
     */
    static CommonObject cache_createinfo = new CommonObject();
    static ThirdpartyUserInfo cache_info = new ThirdpartyUserInfo();

    public void readFrom(JceInputStream jceInputStream) {
        this.createinfo = (CommonObject)jceInputStream.read(cache_createinfo, 0, false);
        this.info = (ThirdpartyUserInfo)jceInputStream.read(cache_info, 1, false);
        this.timestamp = jceInputStream.read(this.timestamp, 2, false);
    }

}
