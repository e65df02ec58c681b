/*
 * Encodes a CommonInput and two longs, beginTime and endTime, at JCE tags 0, 1 and 2, and decodes
 * them from those tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureOperaGetPage extends JceStruct {

    static CommonInput cacheComInput;

    public CommonInput comInput = null;
    public long beginTime = 0;
    public long endTime = 0;

    public CSESecureOperaGetPage() {
    }

    public CSESecureOperaGetPage(CommonInput comInput,long beginTime,long endTime) {
        this.comInput = comInput;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        // Both times are written unconditionally, and nothing here checks that beginTime is at
        // most endTime.
        os.write(beginTime, 1);
        os.write(endTime, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);
        beginTime = is.read(beginTime, 1, false);
        // On a stream lacking tag 2, endTime keeps its current value, which is 0 on a new object.
        endTime = is.read(endTime, 2, false);
    }

}
