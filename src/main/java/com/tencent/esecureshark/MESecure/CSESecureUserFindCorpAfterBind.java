/*
 * Request for the list of companies of a bound user, carrying only CommonInput, which goes at tag
 * 2 rather than tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取绑定用户的所有企业列表，验证成功后以验证后返回的用户Id
 */
public final class CSESecureUserFindCorpAfterBind extends JceStruct
{

    public CommonInput comInput;

    public CSESecureUserFindCorpAfterBind()
    {
        this.comInput = null;
    }

    public CSESecureUserFindCorpAfterBind(CommonInput comInput)
    {
        this.comInput = null;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // This must use the same tag 2 as writeTo; reading tag 0 would not find the field.
        comInput = (CommonInput)_is.read(cache_comInput, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
