/*
 * Message deleting a comment from a daily entry: common input, group id, daily-book id, day in
 * UTC, response time, the comment id returned when the comment was added, and the commenting
 * user's id. writeTo emits tags 0 to 6 in order, and readFrom reads them back, all as optional
 * reads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>删除评论</remark>
public final class CSESecureDlyUncommentReport extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;                          /// <remark>集团id</remark>
    public int dailyId = 0;                         /// <remark>日报本Id</remark>
    public long date = 0;                           /// <remark>日期,UTC时间</remark>
    public long cLastUpTime = 0;                    /// <remark>响应时间,UTC时间</remark>
    public long commId = 0;                         /// <remark>增加时返回的评论id(必填)</remark>
    /**
     * userId is a long here, while the other messages in this set carry user ids as int, so it
     * goes through the long write overload.
     */
    public long userId = 0;                         /// <remark>发送该评论的用户的uid(必填)</remark>
    
    public CSESecureDlyUncommentReport() {
    }

    public CSESecureDlyUncommentReport(CommonInput comInput, int corpId, int dailyId, long date, long cLastUpTime, long commId, long userId) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.date = date;
        this.cLastUpTime = cLastUpTime;
        this.commId = commId;
        this.userId = userId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // A null comInput is skipped rather than written, leaving tag 0 absent.
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(corpId, 1);
        out.write(dailyId, 2);
        out.write(date, 3);
        out.write(cLastUpTime, 4);
        out.write(commId, 5);
        out.write(userId, 6);
    }

    static CommonInput cache_comInput = new CommonInput();

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        corpId = in.read(corpId, 1, false);
        dailyId = in.read(dailyId, 2, false);
        date = in.read(date, 3, false);
        cLastUpTime = in.read(cLastUpTime, 4, false);
        commId = in.read(commId, 5, false);
        userId = in.read(userId, 6, false);
    }

}
