/*
 * Encodes a ReturnValue at tag 0, a list of strings at tag 1 and a boolean isEnd at tag 2. The two
 * objects are written only when non-null. readFrom decodes all three as optional. Static templates
 * for the ReturnValue and the list are created on the first call and shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureSysGetGrayMobile extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public ArrayList mobiles = null;
    static ArrayList cache_mobiles;

    /**
     * Starts as true, so a decoded message without tag 2 reports true on a fresh object.
     */
    public boolean isEnd = true;

    public SCESecureSysGetGrayMobile() {
    }

    public SCESecureSysGetGrayMobile(ReturnValue retVal, ArrayList mobiles, boolean isEnd) {
        this.retVal = retVal;
        this.mobiles = mobiles;
        this.isEnd = isEnd;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
        if (mobiles != null) {
            jceoutputstream.write(mobiles, 1);
        }
        jceoutputstream.write(isEnd, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);

        if(cache_mobiles == null) {
            cache_mobiles = new ArrayList();
            // An empty string is added only as the template element, telling the decoder that list
            // items are strings.
            String mobile = "";
            cache_mobiles.add(mobile);
        }
        // The decoded list replaces mobiles; the single-element template itself is kept for later
        // calls.
        mobiles = (ArrayList) jceinputstream.read(cache_mobiles, 1, false);

        isEnd = jceinputstream.read(isEnd, 2, false);
    }

}
