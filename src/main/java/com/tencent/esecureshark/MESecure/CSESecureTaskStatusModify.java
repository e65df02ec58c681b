/*
 * Describes a status change for one task in JCE tag order: common input at tag 0, task id at 1,
 * timestamp at 2 and an int status code at 3. writeTo skips comInput when it is null but always
 * writes the three primitives. readFrom reads every tag as optional, so an absent one leaves the
 * current field value.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskStatusModify extends JceStruct {
    public CommonInput comInput = null;

    public long TaskId = 0;

    public long TimeStamp = 0;

    public int Status = 0;

    public CSESecureTaskStatusModify() {

    }

    public CSESecureTaskStatusModify(CommonInput comInput, long TaskId, long TimeStamp, int Status) {
        this.comInput = comInput;
        this.TaskId = TaskId;
        this.TimeStamp = TimeStamp;
        this.Status = Status;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.comInput) {
            _os.write(comInput, 0);
        }
        _os.write(this.TaskId, 1);
        _os.write(this.TimeStamp, 2);
        _os.write(this.Status, 3);
    }

    static CommonInput cache_comInput;

    static int cache_Status;




    public void readFrom(JceInputStream _is) {
        // The CommonInput prototype tells the stream which struct to build for tag 0, and it is
        // created once and shared by all instances.
        if (null == cache_comInput) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
        this.TimeStamp = _is.read(this.TimeStamp, 2, false);
        this.Status = _is.read(this.Status, 3, false);
    }
}
