/*
 * Paged query that carries the common input header plus a page index and a page size as longs,
 * under tags 0 to 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//获取应用申请信息
public final class CSESecureAppApplyGet extends JceStruct {
    static CommonInput cache_comInput;
    public CommonInput comInput = null;
    public long pageindex = 0;
    public long pagesize = 0;

    public CSESecureAppApplyGet() {
    }
    public CSESecureAppApplyGet(CommonInput comInput, long pageindex, long pagesize) {
        this.comInput = comInput;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        // Both paging values are always written. No bounds are set here, so 0 or negative values
        // go out as given.
        _os.write(this.pageindex, 1);
        _os.write(this.pagesize, 2);
    }
    public void readFrom(JceInputStream _is) {
        // The shared CommonInput template is made on the first read and tells the reader how to
        // decode tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.pageindex = _is.read(this.pageindex, 1, false);
        this.pagesize = _is.read(this.pagesize, 2, false);
    }
}
