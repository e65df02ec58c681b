/*
 * Encodes a CommonInput at tag 0, a long shareId, an int memberFlag and a boolean at tags 1 to 3,
 * and the wxId string at tag 4 as a JCE struct; writeTo and readFrom must keep these tag numbers
 * in step.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareUpdateMemberFlag extends JceStruct {
    /**
     * Template telling the reader to decode tag 0 as a CommonInput.
     */
    static CommonInput cache_comInput = new CommonInput();
    public CommonInput comInput = null;
    public long shareId = 0L;
    public int memberFlag = 0;
    public boolean updateByWX = false;
    public String wxId = "";

    public CSESecureWXShareUpdateMemberFlag() {
    }

    public CSESecureWXShareUpdateMemberFlag(CommonInput comInput, long shareId, int memberFlag, boolean updateByWX, String wxId) {
        this.comInput = comInput;
        this.shareId = shareId;
        this.memberFlag = memberFlag;
        this.updateByWX = updateByWX;
        this.wxId = wxId;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (comInput != null)
            jceoutputstream.write(comInput, 0);
        jceoutputstream.write(shareId, 1);
        jceoutputstream.write(memberFlag, 2);
        jceoutputstream.write(updateByWX, 3);
        // Only wxId and comInput are null-guarded; the primitive tags 1 to 3 are written on every
        // call.
        if (wxId != null)
            jceoutputstream.write(wxId, 4);
    }

    public void readFrom(JceInputStream jceinputstream) {
        comInput = (CommonInput) jceinputstream.read(cache_comInput, 0, false);
        shareId = jceinputstream.read(shareId, 1, false);
        memberFlag = jceinputstream.read(memberFlag, 2, false);
        updateByWX = jceinputstream.read(updateByWX, 3, false);
        wxId = jceinputstream.readString(4, false);
    }
}
