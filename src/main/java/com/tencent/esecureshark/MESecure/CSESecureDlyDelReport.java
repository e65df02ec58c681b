/*
 * Holds a message of corpId, dailyId, a long date, userId and a long cLastUpTime, plus an optional
 * comInput. writeTo emits these under tags 0 to 5 and readFrom reads back the same tags. A tag
 * number can change only together with every peer that encodes or decodes this message.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDlyDelReport extends JceStruct {
    public CommonInput comInput = null;
    public int corpId = 0;
    public int dailyId = 0;
    public long date = 0;
    public int userId = 0;
    public long cLastUpTime = 0;

    public CSESecureDlyDelReport() {

    }

    public CSESecureDlyDelReport(CommonInput comInput, int corpId, int dailyId, long date, int userId, long cLastUpTime) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.date = date;
        this.userId = userId;
        this.cLastUpTime = cLastUpTime;
    }

    public void writeTo(JceOutputStream os) {
        if (null != this.comInput) {
            os.write(this.comInput, 0);
        }

        os.write(this.corpId, 1);
        os.write(this.dailyId, 2);
        os.write(this.date, 3);
        os.write(this.userId, 4);
        os.write(this.cLastUpTime, 5);
    }

    static CommonInput cache_comInput = new CommonInput();

    /**
     * Non-required reads pass the current field values as fallbacks, so a stream missing tags 1 to
     * 5 leaves those fields as they were, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream is) {
        this.comInput = (CommonInput) is.read(this.cache_comInput, 0, false);
        this.corpId = is.read(this.corpId, 1, false);
        this.dailyId = is.read(this.dailyId, 2, false);
        this.date = is.read(this.date, 3, false);
        this.userId = is.read(this.userId, 4, false);
        this.cLastUpTime = is.read(this.cLastUpTime, 5, false);
    }
}
