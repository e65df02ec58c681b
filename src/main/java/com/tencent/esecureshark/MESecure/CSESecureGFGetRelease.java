/*
 * Carries a CommonInput together with a pair of longs, Index and PageSize, through the JCE tagged
 * format. They are written at tags 0, 1 and 2 and read back from the same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureGFGetRelease extends JceStruct {

    static CommonInput cacheComInput;

    public CommonInput comInput = null;
    public long Index = 0;
    public long PageSize = 0;

    public CSESecureGFGetRelease() {
    }

    public CSESecureGFGetRelease(CommonInput comInput,long Index,long PageSize) {
        this.comInput = comInput;
        this.Index = Index;
        this.PageSize = PageSize;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        // Both longs are written even when they are 0, unlike comInput, which is left out when
        // null.
        os.write(Index, 1);
        os.write(PageSize, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);
        Index = is.read(Index, 1, false);
        // Each long uses its current value as the fallback, so a missing tag keeps the value
        // already held.
        PageSize = is.read(PageSize, 2, false);
    }

}
