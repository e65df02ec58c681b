/*
 * Encodes a share request for a daily entry, with CommonInput at tag 0, the entry id at tag 1, a
 * DCW_WXShareInfo struct at tag 2 and a long date at tag 3. writeTo leaves out comInput and
 * wxshare when they are null. readFrom reads the four tags in order, using cache_wxshare as the
 * prototype for the nested struct.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDlyCreateWXShare extends JceStruct {

    public CommonInput comInput = null;
    public int dlyId = 0;
    public DCW_WXShareInfo wxshare = null;
    /**
     * Written at tag 3 even when it is 0, so the receiver always gets a value. readFrom keeps the
     * current value if the tag is missing.
     */
    public long date = 0;

    public CSESecureDlyCreateWXShare() {
    }

    public CSESecureDlyCreateWXShare(CommonInput comInput, int dlyId, DCW_WXShareInfo wxshare, long date) {
        this.comInput = comInput;
        this.dlyId = dlyId;
        this.wxshare = wxshare;
        this.date = date;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.dlyId, 1);
        if (null != this.wxshare) {
            jceOutputStream.write(this.wxshare, 2);
        }
        jceOutputStream.write(this.date, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.dlyId = jceInputStream.read(this.dlyId, 1, false);
        this.wxshare = (DCW_WXShareInfo)jceInputStream.read(cache_wxshare, 2, false);
        this.date = jceInputStream.read(this.date, 3, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static DCW_WXShareInfo cache_wxshare = new DCW_WXShareInfo();
}
