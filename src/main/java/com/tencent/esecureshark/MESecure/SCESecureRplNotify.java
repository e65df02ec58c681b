package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Encodes a list of Notify entries at tag 0, a ReturnValue at tag 1 and an int count at tag 2.
 * writeTo omits the null objects, and readFrom decodes all three as optional fields. Static
 * templates for the list and the ReturnValue are created on the first readFrom and shared across
 * instances.
 */
public final class SCESecureRplNotify extends JceStruct {

    public ArrayList vnotify = null;
    static ArrayList cache_vnotify;
    /**
     * retVal sits at tag 1 here, not tag 0 as in the single-result messages, so its tag must
     * follow this class's own order.
     */
    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;
    public int allnum = 0;

    public SCESecureRplNotify() {
    }

    public SCESecureRplNotify(ArrayList vnotify, ReturnValue retVal, int allnum) {
        this.vnotify = vnotify;
        this.retVal = retVal;
        this.allnum = allnum;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (vnotify != null) {
            jceoutputstream.write(vnotify, 0);
        }
        if (retVal != null) {
            jceoutputstream.write(retVal, 1);
        }
        jceoutputstream.write(allnum, 2);
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_vnotify == null) {
            cache_vnotify = new ArrayList();
            // The single Notify element tells the decoder what type to build for each list item;
            // the list is created once and not added to again.
            Notify notify = new Notify();
            cache_vnotify.add(notify);
        }
        vnotify = (ArrayList) jceinputstream.read(cache_vnotify, 0, false);

        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
        // allnum keeps its prior value, 0 on a new object, when tag 2 is absent.
        allnum = jceinputstream.read(allnum, 2, false);
    }

}
