/*
 * Message reporting a daily-sync event: common input, group id, daily-book id, the day in UTC and
 * the last update time. writeTo lays them out under tags 0 to 4, and readFrom restores them by the
 * same tags; every read is optional, so a message without some tags still decodes.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>日报同步反馈</remark>
public final class CSESecureDlyIncSynReport extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;                          /// <remark>集团id</remark>
    public int dailyId = 0;                         /// <remark>日报本Id</remark>
    public long date = 0;                           /// <remark>日期,UTC时间</remark>
    /**
     * updateTime is tagged 4 and, per its remark, carries the cLastUpTime value that other
     * messages here send in a field of that name.
     */
    public long updateTime = 0;                     /// <remark>更新时间,cLastUpTime，UTC时间</remark>

    public CSESecureDlyIncSynReport() {
    }

    public CSESecureDlyIncSynReport(CommonInput comInput, int corpId, int dailyId, long date, long updateTime) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.date = date;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(corpId, 1);
        out.write(dailyId, 2);
        out.write(date, 3);
        out.write(updateTime, 4);
    }

    static CommonInput cache_comInput = new CommonInput();

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        corpId = in.read(corpId, 1, false);
        dailyId = in.read(dailyId, 2, false);
        date = in.read(date, 3, false);
        updateTime = in.read(updateTime, 4, false);
    }
}
