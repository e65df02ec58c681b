/*
 * Wraps one text string at tag 0 and serves as the element type of DailyTemplateStruct's item
 * list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DailyTemplateItem extends JceStruct {
    public String text = "";

    public DailyTemplateItem() {
    }

    public DailyTemplateItem(String text) {
        this.text = text;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // A null text writes nothing, leaving an empty struct.
        if (text != null)
            jceoutputstream.write(text, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        text = jceinputstream.readString(0, false);
    }
}
