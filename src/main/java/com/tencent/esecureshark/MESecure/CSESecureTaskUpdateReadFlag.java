/*
 * Updates read flags for the members of one task: common input at tag 0, task id at tag 1 and a
 * list of TaskMember entries at tag 2. writeTo skips comInput and vMembers when they are null.
 * readFrom reads each tag as optional, decoding the object fields through prototypes held in
 * static fields and built on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskUpdateReadFlag extends JceStruct {
    public CommonInput comInput = null;

    public long TaskId = 0;

    public ArrayList vMembers = null;

    public CSESecureTaskUpdateReadFlag() {

    }

    public CSESecureTaskUpdateReadFlag(CommonInput comInput, long TaskId, ArrayList vMembers) {
        this.comInput = comInput;
        this.TaskId = TaskId;
        this.vMembers = vMembers;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.comInput) {
            _os.write(comInput, 0);
        }
        _os.write(this.TaskId, 1);
        if (null != this.vMembers) {
            _os.write(vMembers, 2);
        }
    }

    static CommonInput cache_comInput;

    static ArrayList cache_vMembers;



    public void readFrom(JceInputStream _is) {
        if (null == cache_comInput) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
        // the sample element tells the stream which element type to decode
        if (null == cache_vMembers) {
            cache_vMembers = new ArrayList();
            // A TaskMember sample makes each decoded element a TaskMember, so code that reads
            // vMembers can cast its entries to that type.
            TaskMember sampleMember = new TaskMember();
            cache_vMembers.add(sampleMember);
        }
        // An empty or missing member list is accepted because the read is not required.
        this.vMembers = (ArrayList) _is.read(cache_vMembers, 2, false);
    }
}
