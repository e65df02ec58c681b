/*
 * Request body with the common input header and a name under tags 0 and 1. Either field is skipped
 * on write when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppAddSort extends JceStruct {
    static CommonInput cache_comInput;
    public CommonInput comInput = null;
    public String name = "";

    public CSESecureAppAddSort() {
    }
    public CSESecureAppAddSort(CommonInput comInput, String name) {
        this.comInput = comInput;
        this.name = name;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        if (name != null) {
            _os.write(this.name, 1);
        }
    }
    public void readFrom(JceInputStream _is) {
        // The CommonInput template is created once and shared, and it gives the reader the type to
        // decode tag 0 into.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.name = _is.readString(1, false);
    }
}
