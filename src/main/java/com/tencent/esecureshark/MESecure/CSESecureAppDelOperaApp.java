/*
 * Request body that removes an app scope entry: the common input header, a long app id and an int
 * type under tags 0 to 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//APP应用范围删除

public final class CSESecureAppDelOperaApp extends JceStruct {
    static CommonInput cache_comInput;
    static int cache_type;
    public CommonInput comInput = null;
    public long AppId = 0;
    public int type = 0;

    public CSESecureAppDelOperaApp() {
    }
    public CSESecureAppDelOperaApp(CommonInput comInput, long AppId, int type) {
        this.comInput = comInput;
        this.AppId = AppId;
        this.type = type;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        // App id and type are always written, so a receiver always finds tags 1 and 2 even when
        // they hold 0.
        _os.write(this.AppId, 1);
        _os.write(this.type, 2);
    }
    public void readFrom(JceInputStream _is) {
        // The header is decoded against a static CommonInput template built on the first read and
        // reused afterwards.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.AppId = _is.read(this.AppId, 1, false);
        this.type = _is.read(this.type, 2, false);
    }
}
