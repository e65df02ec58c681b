/*
 * Request body that holds only the common input header under tag 0. When the header is null,
 * writeTo writes nothing at all.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppGetOperaMsg extends JceStruct {
    static CommonInput cache_comInput;
    public CommonInput comInput = null;

    public CSESecureAppGetOperaMsg() {
    }
    public CSESecureAppGetOperaMsg(CommonInput comInput) {
        this.comInput = comInput;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
    }
    public void readFrom(JceInputStream _is) {
        // The header is decoded against a static CommonInput template created on the first read
        // and reused by all instances.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
    }
}
