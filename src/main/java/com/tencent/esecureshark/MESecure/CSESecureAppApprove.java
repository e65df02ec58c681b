/*
 * Request body for an app approval: the common input header, a long app id and an int result,
 * tagged 0 to 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppApprove extends JceStruct {
    static CommonInput cache_comInput;
    static int cache_result;
    public CommonInput comInput = null;
    public long appid = 0;
    public int result = 0;

    public CSESecureAppApprove() {
    }
    public CSESecureAppApprove(CommonInput comInput, long appid, int result) {
        this.comInput = comInput;
        this.appid = appid;
        this.result = result;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        _os.write(this.appid, 1);
        // Result is written as a plain int, so any value the caller sets is sent unchanged.
        _os.write(this.result, 2);
    }
    public void readFrom(JceInputStream _is) {
        // The CommonInput template is created on the first read, shared by all instances, and used
        // as the type for tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.appid = _is.read(this.appid, 1, false);
        this.result = _is.read(this.result, 2, false);
    }
}
