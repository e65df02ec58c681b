/*
 * Message removing a like, with the same fields and tags as the like message: common input, group
 * id, daily-book id, UTC day, liked user, liking user and response time. writeTo emits tags 0 to
 * 6, and readFrom reads them back in ascending order with optional reads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>去掉赞</remark>
public final class CSESecureDlyUnpraiseReport extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;                          /// <remark>集团id</remark>
    public int dailyId = 0;                         /// <remark>日报本Id</remark>
    public long date = 0;                           /// <remark>日期,UTC时间</remark>
    /**
     * targetUId (tag 4) is the user whose like is removed and srcUId (tag 5) the user who gave it;
     * both are plain ints, with no check that they differ.
     */
    public int targetUId = 0;                       /// <remark>被赞用户uid</remark>
    public int srcUId = 0;                          /// <remark>赞人的uid</remark>
    public long cLastUpTime = 0;                    /// <remark>响应时间,UTC时间</remark>

    public CSESecureDlyUnpraiseReport() {
    }

    public CSESecureDlyUnpraiseReport(CommonInput comInput, int corpId, int dailyId, long date, int targetUId, int srcUId, long cLastUpTime) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.date = date;
        this.targetUId = targetUId;
        this.srcUId = srcUId;
        this.cLastUpTime = cLastUpTime;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(corpId, 1);
        out.write(dailyId, 2);
        out.write(date, 3);
        out.write(targetUId, 4);
        out.write(srcUId, 5);
        out.write(cLastUpTime, 6);
    }

    static CommonInput cache_comInput = new CommonInput();

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        corpId = in.read(corpId, 1, false);
        dailyId = in.read(dailyId, 2, false);
        date = in.read(date, 3, false);
        targetUId = in.read(targetUId, 4, false);
        srcUId = in.read(srcUId, 5, false);
        // cLastUpTime keeps its current value when tag 6 is missing, so a reused instance would
        // carry over the previous message's time.
        cLastUpTime = in.read(cLastUpTime, 6, false);
    }
}
