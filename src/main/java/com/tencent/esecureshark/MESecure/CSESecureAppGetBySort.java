/*
 * Paged query for apps in one sort. It carries the common input header, a sort id, a page index
 * and a page size as longs under tags 0 to 3.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppGetBySort extends JceStruct {
    static CommonInput cache_comInput;
    public CommonInput comInput = null;
    public long sortid = 0;
    public long pageindex = 0;
    public long pagesize = 0;

    public CSESecureAppGetBySort() {
    }
    public CSESecureAppGetBySort(CommonInput comInput, long sortid, long pageindex, long pagesize) {
        this.comInput = comInput;
        this.sortid = sortid;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        // The three longs are always written in tag order 1, 2, 3, and readFrom expects that same
        // mapping.
        _os.write(this.sortid, 1);
        _os.write(this.pageindex, 2);
        _os.write(this.pagesize, 3);
    }
    public void readFrom(JceInputStream _is) {
        // The shared CommonInput template is made on the first read and serves as the type that
        // tag 0 is decoded into.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.sortid = _is.read(this.sortid, 1, false);
        this.pageindex = _is.read(this.pageindex, 2, false);
        // No check on page size here, so a 0 size read from the stream is kept as is.
        this.pagesize = _is.read(this.pagesize, 3, false);
    }
}
