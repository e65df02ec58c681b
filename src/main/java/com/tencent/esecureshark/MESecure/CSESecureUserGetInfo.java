/*
 * Carries a list of ids and the shared CommonInput as JCE tags 0 and 1. writeTo skips a null
 * field, which leaves its tag out of the stream. readFrom decodes both tags, using the static
 * cache objects as type templates.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureUserGetInfo extends JceStruct {
    static ArrayList cache_ids;
    static CommonInput cache_comInput;
    public ArrayList ids = null;
    public CommonInput comInput = null;

    static {
        // The single Integer element tells the JCE reader that tag 0 is a list of integers; it is
        // a type sample, not data.
        CSESecureUserGetInfo.cache_ids = new ArrayList();
        CSESecureUserGetInfo.cache_ids.add(0);
        CSESecureUserGetInfo.cache_comInput = new CommonInput();
    }

    public CSESecureUserGetInfo() {
    }

    public CSESecureUserGetInfo(final ArrayList ids, final CommonInput comInput) {
        this.ids = ids;
        this.comInput = comInput;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.ids != null) {
            jceOutputStream.write(this.ids, 0);
        }
        if (this.comInput != null) {
            jceOutputStream.write(this.comInput, 1);
        }
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.ids = (ArrayList)jceInputStream.read(CSESecureUserGetInfo.cache_ids, 0, false);
        this.comInput = (CommonInput)jceInputStream.read(CSESecureUserGetInfo.cache_comInput, 1, false);
    }
}
