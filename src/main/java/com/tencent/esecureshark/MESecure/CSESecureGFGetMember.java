/*
 * Encodes and decodes a two-field JCE struct, a CommonInput at tag 0 and a long RId at tag 1, and
 * reads each field back under the tag it was written with.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureGFGetMember extends JceStruct {

    static CommonInput cacheComInput;

    public CommonInput comInput = null;
    public long RId = 0;

    public CSESecureGFGetMember() {
    }

    public CSESecureGFGetMember(CommonInput comInput,long RId) {
        this.comInput = comInput;
        this.RId = RId;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        os.write(RId, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);

        // Passing the current RId as the fallback means a stream without tag 1 leaves the field
        // unchanged, which is 0 on a newly built object.
        RId = is.read(RId, 1, false);
    }

}
