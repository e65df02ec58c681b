/*
 * Encodes a CommonInput, a long RId and a Desc string at JCE tags 0, 1 and 2. readFrom restores
 * them from those same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureGFUpdateDesc extends JceStruct {

    static CommonInput cacheComInput;

    public CommonInput comInput = null;
    public long RId = 0;
    public String  Desc = "";

    public CSESecureGFUpdateDesc() {
    }

    public CSESecureGFUpdateDesc(CommonInput comInput,long RId,String  Desc) {
        this.comInput = comInput;
        this.RId = RId;
        this.Desc = Desc;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        os.write(RId, 1);
        // A null Desc is not written, so tag 2 is missing from the output.
        if (Desc != null) {
            os.write(Desc, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);
        RId = is.read(RId, 1, false);
        // Unlike RId, Desc is not passed in as a fallback, so its previous value does not carry
        // through this call.
        Desc = is.readString(2, false);
    }

}
