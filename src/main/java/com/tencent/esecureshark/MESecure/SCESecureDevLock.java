/*
 * Holds a reply made of a ReturnValue and a list of DL_LockItem entries, and converts it to and
 * from JCE tagged fields 0 and 1. Writing skips any null field; reading fills both fields, first
 * building shared static prototypes that tell the stream which types to decode.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDevLock extends JceStruct {
    static ArrayList cache_lockList;
    public ArrayList lockList = null;
    static ReturnValue cache_retVal;
    public ReturnValue retVal = null;

    public SCESecureDevLock() {
    }

    public SCESecureDevLock(ReturnValue retVal, ArrayList lockList) {
        this.retVal = retVal;
        this.lockList = lockList;
    }

    public void writeTo(JceOutputStream outputStream) {
        if (retVal != null)
            outputStream.write(retVal, 0);
        if (lockList != null)
            outputStream.write(lockList, 1);
    }

    public void readFrom(JceInputStream inputStream) {
        if (cache_retVal == null)
            cache_retVal = new ReturnValue();
        retVal = (ReturnValue) inputStream.read(cache_retVal, 0, false);
        // Built once, then reused by every later readFrom call on any instance.
        if (cache_lockList == null) {
            cache_lockList = new ArrayList();
            // Sample element tells the stream which type the list holds
            DL_LockItem lockItem = new DL_LockItem();
            cache_lockList.add(lockItem);
        }
        lockList = (ArrayList) inputStream.read(cache_lockList, 1, false);
    }
}
