/*
 * Holds a message of comInput, corpId and dailyId, which writeTo encodes under tags 0 to 2 and
 * readFrom decodes from the same tags. comInput is left out of the output when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDlyDelDaily extends JceStruct {
    public CommonInput comInput = null;
    public int corpId = 0;
    public int dailyId = 0;

    public CSESecureDlyDelDaily() {

    }

    public CSESecureDlyDelDaily(CommonInput comInput, int corpId, int dailyId) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
    }

    public void writeTo(JceOutputStream os) {
        if (null != this.comInput) {
            os.write(this.comInput, 0);
        }

        os.write(this.corpId, 1);
        os.write(this.dailyId, 2);
    }

    static CommonInput cache_comInput = new CommonInput();

    public void readFrom(JceInputStream is) {
        // The static cache_comInput only supplies the struct type for tag 0, and every read here
        // is non-required.
        this.comInput = (CommonInput) is.read(this.cache_comInput, 0, false);
        this.corpId = is.read(this.corpId, 1, false);
        this.dailyId = is.read(this.dailyId, 2, false);
    }
}
