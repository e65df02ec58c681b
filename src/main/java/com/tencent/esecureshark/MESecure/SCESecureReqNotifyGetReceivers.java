/*
 * Pairs a ReturnValue with a list of Receiver entries for JCE encoding, under tags 0 and 1.
 * writeTo skips whichever field is null. readFrom decodes both as optional tags and steers the
 * decoder with static prototype objects. These prototypes are built on its first call and shared
 * by every instance of the class.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureReqNotifyGetReceivers extends JceStruct {

    public ReturnValue retVal = null;
    static ReturnValue cache_retVal;

    public ArrayList receiverlist = null;
    /**
     * Template list holding one Receiver; the decoder takes the element type of list items from
     * it.
     */
    static ArrayList cache_receiverlist;

    public SCESecureReqNotifyGetReceivers() {
    }

    public SCESecureReqNotifyGetReceivers(ReturnValue retVal, ArrayList receiverlist) {
        this.retVal = retVal;
        this.receiverlist = receiverlist;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (retVal != null) {
            jceoutputstream.write(retVal, 0);
        }
        // Skipping a null list leaves tag 1 out of the stream, so the reader finds no value for
        // it.
        if (receiverlist != null) {
            jceoutputstream.write(receiverlist, 1);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        if(cache_retVal == null) {
            cache_retVal = new ReturnValue();
        }
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);

        // The list is filled only once, so later calls reuse the same single-element template
        // instead of growing it.
        if(cache_receiverlist == null) {
            cache_receiverlist = new ArrayList();
            Receiver receiver = new Receiver();
            cache_receiverlist.add(receiver);
        }
        receiverlist = (ArrayList) jceinputstream.read(cache_receiverlist, 1, false);
    }

}
