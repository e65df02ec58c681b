/*
 * Asks for a new int priority on one task: common input at tag 0, task id at tag 1 and the
 * priority at tag 2. writeTo omits only a null comInput.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdatePriority extends JceStruct {
    public CommonInput comInput = null;

    public long TaskId = 0;

    public int Priority = 0;

    public CSESecureTaskUpdatePriority() {

    }

    public CSESecureTaskUpdatePriority(CommonInput comInput, long TaskId, int Priority) {
        this.comInput = comInput;
        this.TaskId = TaskId;
        this.Priority = Priority;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.comInput) {
            _os.write(comInput, 0);
        }
        _os.write(this.TaskId, 1);
        _os.write(this.Priority, 2);
    }

    static CommonInput cache_comInput;

    static int cache_Priority;




    public void readFrom(JceInputStream _is) {
        if (null == cache_comInput) {
            cache_comInput = new CommonInput();
        }
        // Each read here is optional, so a missing tag leaves that field as it was, and comInput
        // is built from a CommonInput prototype shared across instances.
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
        this.Priority = _is.read(this.Priority, 2, false);
    }
}
