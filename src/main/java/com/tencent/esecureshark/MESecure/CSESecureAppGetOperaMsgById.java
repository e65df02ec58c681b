/*
 * Request body for fetching messages by id: the common input header plus a list of message ids
 * under tags 0 and 1. Null members are omitted on write. On read, both are decoded against static
 * templates that every instance shares.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureAppGetOperaMsgById extends JceStruct {
    static CommonInput cache_comInput;
    static ArrayList cache_vOperaMsgIds;
    public CommonInput comInput = null;
    public ArrayList vOperaMsgIds = null;

    public CSESecureAppGetOperaMsgById() {
    }
    public CSESecureAppGetOperaMsgById(CommonInput comInput, ArrayList vOperaMsgIds) {
        this.comInput = comInput;
        this.vOperaMsgIds = vOperaMsgIds;
    }
    public void writeTo(JceOutputStream _os) {
        if (comInput != null) {
            _os.write(this.comInput, 0);
        }
        // A null id list is not written, so the reader sees tag 1 as absent rather than as an
        // empty list.
        if (vOperaMsgIds != null) {
            _os.write(this.vOperaMsgIds, 1);
        }
    }
    public void readFrom(JceInputStream _is) {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        // The template list is built only on the first read and is reused for every later decode.
        if (cache_vOperaMsgIds == null) {
            cache_vOperaMsgIds = new ArrayList();
            // Boxing 0L makes the template element a Long, so the reader decodes each id as a
            // Long.
            Long msgId = 0L;
            cache_vOperaMsgIds.add(msgId);
        }
        this.vOperaMsgIds = (ArrayList) _is.read(cache_vOperaMsgIds, 1, false);
    }
}
