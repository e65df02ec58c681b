/*
 * Encodes a CommonInput followed by five longs, AfterId, BeforeId, TaskId, TaskTimeStamp and
 * FatherTaskId, at JCE tags 0 to 5. readFrom decodes them from the same tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureMobileTaskInsert extends JceStruct {

    static CommonInput cacheComInput;

    public CommonInput comInput = null;
    public long AfterId = 0;
    public long BeforeId = 0;
    public long TaskId = 0;
    public long TaskTimeStamp = 0;
    public long FatherTaskId = 0;

    public CSESecureMobileTaskInsert() {
    }

    public CSESecureMobileTaskInsert(CommonInput comInput,long AfterId,long BeforeId,long TaskId,long TaskTimeStamp,long FatherTaskId) {
        this.comInput = comInput;
        this.AfterId = AfterId;
        this.BeforeId = BeforeId;
        this.TaskId = TaskId;
        this.TaskTimeStamp = TaskTimeStamp;
        this.FatherTaskId = FatherTaskId;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        // The five longs are always written, zeros included, so comInput is the only field that
        // can be missing from the output.
        os.write(AfterId, 1);
        os.write(BeforeId, 2);
        os.write(TaskId, 3);
        os.write(TaskTimeStamp, 4);
        os.write(FatherTaskId, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);
        // Each long is read with its current value as the fallback, so on a fresh instance any
        // missing tag leaves 0.
        AfterId = is.read(AfterId, 1, false);
        BeforeId = is.read(BeforeId, 2, false);
        TaskId = is.read(TaskId, 3, false);
        TaskTimeStamp = is.read(TaskTimeStamp, 4, false);
        FatherTaskId = is.read(FatherTaskId, 5, false);
    }

}
