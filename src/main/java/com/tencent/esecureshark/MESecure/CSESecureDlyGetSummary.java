/*
 * Message asking for summaries of one daily book over a date range: common input, daily-book id,
 * begin and end times in UTC, and a summary type. writeTo emits tags 0 to 4 in ascending order,
 * and readFrom reads the same tags back, each one optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>获取询证</remark>
public final class CSESecureDlyGetSummary extends JceStruct {

    public CommonInput comInput = null;
    public int dlyId = 0;                           /// <remark>日报本Id</remark>
    public long bDate = 0;                          /// <remark>起始日期,UTC时间</remark>
    public long eDate = 0;                          /// <remark>终止时间,UTC时间</remark>
    public int summaryType = 0;                     /// <remark>询证类型*/参考枚举类型*</remark>

    public CSESecureDlyGetSummary() {
    }

    public CSESecureDlyGetSummary(CommonInput comInput, int dlyId, long bDate, long eDate, int summaryType) {
        this.comInput = comInput;
        this.dlyId = dlyId;
        this.bDate = bDate;
        this.eDate = eDate;
        this.summaryType = summaryType;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // When comInput is null, tag 0 is skipped; readFrom's non-required read accepts that.
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(dlyId, 1);
        out.write(bDate, 2);
        out.write(eDate, 3);
        out.write(summaryType, 4);
    }

    static CommonInput cache_comInput = new CommonInput();

    static int cache_summaryType = 0;

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        dlyId = in.read(dlyId, 1, false);
        bDate = in.read(bDate, 2, false);
        eDate = in.read(eDate, 3, false);
        // summaryType falls back to its current value, 0 on a fresh instance, when tag 4 is
        // missing.
        summaryType = in.read(summaryType, 4, false);
    }
}
