/*
 * Message setting a user's default daily book: common input, group id, daily-book id and user id.
 * writeTo stores them under tags 0 to 3, and readFrom reads the same tags back. Here userId is tag
 * 3, whereas the default-book query sends it as tag 2, so the tags for the same user id differ
 * between the two messages.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/// <remark>设置默认日报本</remark>
public final class CSESecureDlySetDefaultDaily extends JceStruct {

    public CommonInput comInput = null;
    public int corpId = 0;                          /// <remark>集团id</remark>
    public int dailyId = 0;                         /// <remark>日报本Id</remark>
    public int userId = 0;                          /// <remark>用户ID</remark>
    
    public CSESecureDlySetDefaultDaily() {
    }

    public CSESecureDlySetDefaultDaily(CommonInput comInput, int corpId, int dailyId, int userId) {
        this.comInput = comInput;
        this.corpId = corpId;
        this.dailyId = dailyId;
        this.userId = userId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (null != comInput) {
            out.write(comInput, 0);
        }
        out.write(corpId, 1);
        out.write(dailyId, 2);
        out.write(userId, 3);
    }

    static CommonInput cache_comInput = new CommonInput();

    @Override
    public void readFrom(JceInputStream in) {
        comInput = (CommonInput) in.read(cache_comInput, 0, false);
        corpId = in.read(corpId, 1, false);
        dailyId = in.read(dailyId, 2, false);
        userId = in.read(userId, 3, false);
    }

}
