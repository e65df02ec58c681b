/*
 * Asks for a new description on one task: common input at tag 0, task id at tag 1 and the text at
 * tag 2. writeTo leaves out either object field when it is null, and readFrom reads all three tags
 * as optional, decoding comInput through a shared static prototype.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdateDesc extends JceStruct {
    public CommonInput comInput = null;

    public long TaskId = 0;

    public String desc = "";

    public CSESecureTaskUpdateDesc() {

    }

    public CSESecureTaskUpdateDesc(CommonInput comInput, long TaskId, String desc) {
        this.comInput = comInput;
        this.TaskId = TaskId;
        this.desc = desc;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.comInput) {
            _os.write(comInput, 0);
        }
        _os.write(this.TaskId, 1);
        if (null != this.desc) {
            _os.write(desc, 2);
        }
    }

    static CommonInput cache_comInput;



    public void readFrom(JceInputStream _is) {
        if (null == cache_comInput) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
        // Unlike the long read above, this call is given no current value as a default, so the old
        // desc does not carry over when tag 2 is missing.
        this.desc = _is.readString(2, false);
    }
}
