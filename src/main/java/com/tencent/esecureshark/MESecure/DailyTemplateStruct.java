/*
 * Holds a list of DailyTemplateItem at tag 0, decoded through a static one-element template list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DailyTemplateStruct extends JceStruct {
    /**
     * Initialized at its declaration so it exists before the static block below adds to it; Java
     * runs static initializers in text order.
     */
    static ArrayList cache_item = new ArrayList();
    public ArrayList item = null;

    public DailyTemplateStruct() {
    }

    public DailyTemplateStruct(ArrayList item) {
        this.item = item;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (item != null)
            jceoutputstream.write(item, 0);
    }

    public void readFrom(JceInputStream jceinputstream) {
        item = (ArrayList) jceinputstream.read(cache_item, 0, false);
    }

    static {
        DailyTemplateItem templateItem = new DailyTemplateItem();
        cache_item.add(templateItem);
    }
}
