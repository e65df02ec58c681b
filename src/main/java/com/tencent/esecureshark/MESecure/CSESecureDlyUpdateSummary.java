/*
 * Message updating a summary of a daily book over a UTC date range: common input, daily-book id,
 * begin and end dates, text content, summary type, response time and a bitwise target-role value.
 * writeTo writes tags 0 to 7, and readFrom reads them back by the same tags, with every read
 * optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>更新询证</remark>
public final class CSESecureDlyUpdateSummary extends JceStruct {
    
    public CommonInput comInput = null;
    public int dlyId = 0;                           /// <remark>日报Id</remark>
    public long bDate = 0;                          /// <remark>起始日期,UTC时间</remark>
    public long eDate = 0;                          /// <remark>终止时间,UTC时间</remark>
    public String content = "";                     /// <remark>总结内容</remark>
    public int summaryType = 0;                     /// <remark>评论类型 * /参考枚举类型*</remark>
    public long cLastUpTime = 0;                    /// <remark>响应时间,UTC时间</remark>
    /**
     * targetRole is a bit field per its remark, so one value can name several roles at once; its
     * bits are not checked here.
     */
    public int targetRole = 0;                      /// <remark>评论角色(按位) * /参考枚举类型*</remark>

    public CSESecureDlyUpdateSummary() {
    }

    public CSESecureDlyUpdateSummary(CommonInput comInput, int dlyId, long bDate, long eDate, String content, int summaryType, long cLastUpTime, int targetRole) {
        this.comInput = comInput;
        this.dlyId = dlyId;
        this.bDate = bDate;
        this.eDate = eDate;
        this.content = content;
        this.summaryType = summaryType;
        this.cLastUpTime = cLastUpTime;
        this.targetRole = targetRole;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(dlyId, 1);
        out.write(bDate, 2);
        out.write(eDate, 3);
        // Like comInput, content is written only when non-null, so a null string leaves tag 4 out.
        if (null != content) {
            out.write(content, 4);
        }
        out.write(summaryType, 5);
        out.write(cLastUpTime, 6);
        out.write(targetRole, 7);
    }

    static CommonInput cache_comInput = new CommonInput();

    static int cache_summaryType = 0;

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        dlyId = in.read(dlyId, 1, false);
        bDate = in.read(bDate, 2, false);
        eDate = in.read(eDate, 3, false);
        // readString takes no fallback argument, so unlike the numeric fields the previous content
        // is not passed in as a default.
        content = in.readString(4, false);
        summaryType = in.read(summaryType, 5, false);
        cLastUpTime = in.read(cLastUpTime, 6, false);
        targetRole = in.read(targetRole, 7, false);
    }

}
