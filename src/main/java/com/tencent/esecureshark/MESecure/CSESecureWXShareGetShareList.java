/*
 * Bundles a CommonInput and three ints (getType, pageIndex, pageSize) into a JCE struct, writing
 * the optional CommonInput at tag 0 and the ints at tags 1 to 3, which readFrom reads back by the
 * same tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureWXShareGetShareList extends JceStruct {
    /**
     * Static template passed to the reader at tag 0 so it knows to decode a CommonInput; one
     * template serves every instance.
     */
    static CommonInput cache_comInput = new CommonInput();
    public int getType = 0;
    public int pageIndex = 0;
    public int pageSize = 0;
    public CommonInput comInput = null;

    public CSESecureWXShareGetShareList() {
    }

    public CSESecureWXShareGetShareList(CommonInput comInput, int getType, int pageIndex, int pageSize) {
        this.comInput = comInput;
        this.getType = getType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // With comInput null, tag 0 is skipped, so the output holds only tags 1 to 3.
        if (comInput != null)
            jceoutputstream.write(comInput, 0);
        jceoutputstream.write(getType, 1);
        jceoutputstream.write(pageIndex, 2);
        jceoutputstream.write(pageSize, 3);
    }

    public void readFrom(JceInputStream jceinputstream) {
        comInput = (CommonInput) jceinputstream.read(cache_comInput, 0, false);
        // Each int read passes the field's current value as the default, so an absent tag leaves
        // that field unchanged.
        getType = jceinputstream.read(getType, 1, false);
        pageIndex = jceinputstream.read(pageIndex, 2, false);
        pageSize = jceinputstream.read(pageSize, 3, false);
    }
}
