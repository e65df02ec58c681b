/*
 * Carries two lists of task ids, one to add and one to remove, in the JCE tagged binary format:
 * additions under tag 0 and removals under tag 1. writeTo writes a list only when it is non-null,
 * and readFrom reads both tags as optional, so either list may be absent. The prototype lists in
 * the static fields are built on first read and shared by every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskSetFollow extends JceStruct {
    public ArrayList vAddTaskIds = null;

    public ArrayList vDelTaskIds = null;

    public CSESecureTaskSetFollow() {

    }

    public CSESecureTaskSetFollow(ArrayList vAddTaskIds, ArrayList vDelTaskIds) {
        this.vAddTaskIds = vAddTaskIds;
        this.vDelTaskIds = vDelTaskIds;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.vAddTaskIds) {
            _os.write(vAddTaskIds, 0);
        }
        if (null != this.vDelTaskIds) {
            _os.write(vDelTaskIds, 1);
        }
    }

    static ArrayList cache_vAddTaskIds;

    static ArrayList cache_vDelTaskIds;





    public void readFrom(JceInputStream _is) {
        // the sample element tells the stream which element type to decode
        if (null == cache_vAddTaskIds) {
            cache_vAddTaskIds = new ArrayList();
            // The long zero makes ids in both lists decode as Long, matching the long ids this
            // struct carries.
            long sampleTaskId = (long)0;
            cache_vAddTaskIds.add(sampleTaskId);
        }
        this.vAddTaskIds = (ArrayList) _is.read(cache_vAddTaskIds, 0, false);
        if (null == cache_vDelTaskIds) {
            cache_vDelTaskIds = new ArrayList();
            long sampleTaskId = (long)0;
            cache_vDelTaskIds.add(sampleTaskId);
        }
        this.vDelTaskIds = (ArrayList) _is.read(cache_vDelTaskIds, 1, false);
    }
}
