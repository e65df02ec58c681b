/*
 * Holds a message with comInput, corpId, newOwnerUId and dailyId, which writeTo encodes under JCE
 * tags 0 to 3 and readFrom decodes from the same tags, so the tag numbers on both sides must stay
 * in step.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDlyChangeDailyOwner extends JceStruct {
    public CommonInput comInput = null;
    public int corpId = 0;
    public int newOwnerUId = 0;
    public int dailyId = 0;

    public CSESecureDlyChangeDailyOwner() {

    }

    public CSESecureDlyChangeDailyOwner(CommonInput comInput, int corpId, int newOwnerUId, int dailyId) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.newOwnerUId = newOwnerUId;
        this.dailyId = dailyId;
    }

    public void writeTo(JceOutputStream os) {
        if (null != this.comInput) {
            // comInput is optional, so when it is null tag 0 is left out of the output entirely.
            os.write(this.comInput, 0);
        }

        os.write(this.corpId, 1);
        os.write(this.newOwnerUId, 2);
        os.write(this.dailyId, 3);
    }

    static CommonInput cache_comInput = new CommonInput();

    public void readFrom(JceInputStream is) {
        this.comInput = (CommonInput) is.read(this.cache_comInput, 0, false);
        // Every read is non-required, and for the int fields an absent tag returns the value
        // passed in, so the current values survive as defaults.
        this.corpId = is.read(this.corpId, 1, false);
        this.newOwnerUId = is.read(this.newOwnerUId, 2, false);
        this.dailyId = is.read(this.dailyId, 3, false);
    }
}
