/*
 * Message requesting one user's daily content in a daily book between two UTC times: common input,
 * user id, begin date, end date and daily-book id. writeTo writes them under tags 0 to 4, and
 * readFrom reads the same tags back, so the tag numbers fix the layout both sides share.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>获取日报内容</remark>
public final class CSESecureDlyGetUserDailyContent extends JceStruct {

    public CommonInput comInput = null;
    public int uid = 0;                                 /// <remark>用户ID</remark>
    public long beginDate = 0;                          /// <remark>起始日期,UTC时间</remark>
    public long endDate = 0;                            /// <remark>终止时间,UTC时间</remark>
    public int dlyId = 0;                               /// <remark>日报本Id</remark>

    public CSESecureDlyGetUserDailyContent() {
    }

    public CSESecureDlyGetUserDailyContent(CommonInput comInput, int uid, long beginDate, long endDate, int dlyId) {
        this.comInput = comInput;
        this.uid = uid;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.dlyId = dlyId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(uid, 1);
        out.write(beginDate, 2);
        out.write(endDate, 3);
        // dlyId goes last under tag 4 even though it names the book; moving it to another tag
        // changes the wire layout.
        out.write(dlyId, 4);
    }

    static CommonInput cache_comInput = new CommonInput();

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        uid = in.read(uid, 1, false);
        beginDate = in.read(beginDate, 2, false);
        endDate = in.read(endDate, 3, false);
        dlyId = in.read(dlyId, 4, false);
    }

}
