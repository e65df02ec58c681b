/*
 * Pairs a task id with an int percentage for JCE encoding, Percent under tag 0 and TaskId under
 * tag 1. writeTo always writes both primitives, and readFrom treats each tag as optional, keeping
 * the current value when it is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskSetPercent extends JceStruct {
    public int Percent = 0;

    public long TaskId = 0;

    public CSESecureTaskSetPercent() {

    }

    public CSESecureTaskSetPercent(int Percent, long TaskId) {
        this.Percent = Percent;
        this.TaskId = TaskId;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.Percent, 0);
        _os.write(this.TaskId, 1);
    }




    public void readFrom(JceInputStream _is) {
        this.Percent = _is.read(this.Percent, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
    }
}
