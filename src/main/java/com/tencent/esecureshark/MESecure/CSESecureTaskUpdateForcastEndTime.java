/*
 * Asks for a new forecast end time on one task: common input at tag 0, task id at tag 1 and the
 * end time as a long at tag 2. writeTo omits only a null comInput, and readFrom reads every tag as
 * optional, using a static CommonInput prototype shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdateForcastEndTime extends JceStruct {
    public CommonInput comInput = null;

    public long TaskId = 0;

    public long ForecastEndTime = 0L;

    public CSESecureTaskUpdateForcastEndTime() {

    }

    public CSESecureTaskUpdateForcastEndTime(CommonInput comInput, long TaskId, long ForecastEndTime) {
        this.comInput = comInput;
        this.TaskId = TaskId;
        this.ForecastEndTime = ForecastEndTime;
    }

    public void writeTo(JceOutputStream _os) {
        if (null != this.comInput) {
            _os.write(comInput, 0);
        }
        _os.write(this.TaskId, 1);
        _os.write(this.ForecastEndTime, 2);
    }

    static CommonInput cache_comInput;



    public void readFrom(JceInputStream _is) {
        if (null == cache_comInput) {
            cache_comInput = new CommonInput();
        }
        this.comInput = (CommonInput) _is.read(cache_comInput, 0, false);
        this.TaskId = _is.read(this.TaskId, 1, false);
        // The current value is passed as the default, so a missing tag 2 leaves ForecastEndTime
        // unchanged, which is 0 on a new instance.
        this.ForecastEndTime = _is.read(this.ForecastEndTime, 2, false);
    }
}
