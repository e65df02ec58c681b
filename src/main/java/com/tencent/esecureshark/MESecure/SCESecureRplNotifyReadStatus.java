/*
 * Encodes a list of NotifyReadStatus entries at tag 0 and a ReturnValue at tag 1. writeTo leaves
 * out whichever is null. readFrom decodes both as optional tags, relying on static templates that
 * are built on first use and then reused by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureRplNotifyReadStatus extends JceStruct {

    public ArrayList vreadstatus = null;
    static ArrayList cache_vreadstatus;
    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public SCESecureRplNotifyReadStatus() {
    }

    public SCESecureRplNotifyReadStatus(ArrayList vreadstatus, ReturnValue retVal) {
        this.vreadstatus = vreadstatus;
        this.retVal = retVal;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (vreadstatus != null) {
            jceoutputstream.write(vreadstatus, 0);
        }
        if (retVal != null) {
            jceoutputstream.write(retVal, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_vreadstatus == null) {
            cache_vreadstatus = new ArrayList();
            // The one NotifyReadStatus in the template list gives the decoder the element type for
            // the decoded list.
            NotifyReadStatus status = new NotifyReadStatus();
            cache_vreadstatus.add(status);
        }
        // The result is cast to a raw ArrayList, so element types are not checked at compile time.
        vreadstatus = (ArrayList) jceinputstream.read(cache_vreadstatus, 0, false);

        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 1, false);
    }

}
