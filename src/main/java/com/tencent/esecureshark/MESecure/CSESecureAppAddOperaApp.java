/*
 * Request body that bundles the common input header, a list of app alias strings and an int type
 * under tags 0, 1 and 2. A null header or list is omitted on write. On read, both are decoded
 * against static templates shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAppAddOperaApp extends JceStruct {
    static CommonInput cache_comInput;
    static ArrayList cache_vAppalias;
    static int cache_type;
    public CommonInput comInput = null;
    public ArrayList vAppalias = null;
    public int type = 0;

    public CSESecureAppAddOperaApp() {
    }
    public CSESecureAppAddOperaApp(CommonInput comInput, ArrayList vAppalias, int type) {
        this.comInput = comInput;
        this.vAppalias = vAppalias;
        this.type = type;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        if (vAppalias != null) {
            _os.write(this.vAppalias, 1);
        }
        // Type is always written, even when it is 0.
        _os.write(this.type, 2);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        // A one-element list holding an empty String marks the list elements as strings for the
        // reader. It is built only on the first read.
        if (cache_vAppalias == null) {
            cache_vAppalias = new ArrayList();
            String alias = "";
            cache_vAppalias.add(alias);
        }
        this.vAppalias = (ArrayList) _is.read(cache_vAppalias, 1, false);
        this.type = _is.read(this.type, 2, false);
    }
}
