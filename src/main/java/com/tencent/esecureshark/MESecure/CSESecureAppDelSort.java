/*
 * Request body that names a sort entry by its long id, sent with the common input header under
 * tags 0 and 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppDelSort extends JceStruct {
    static CommonInput cache_comInput;
    public CommonInput comInput = null;
    public long id = 0;

    public CSESecureAppDelSort() {
    }
    public CSESecureAppDelSort(CommonInput comInput, long id) {
        this.comInput = comInput;
        this.id = id;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        // The id is always written, so an unset id goes out as 0.
        _os.write(this.id, 1);
    }
    public void readFrom(JceInputStream _is) {
        // A CommonInput template shared by all instances is created once and gives the reader the
        // type for tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.id = _is.read(this.id, 1, false);
    }
}
