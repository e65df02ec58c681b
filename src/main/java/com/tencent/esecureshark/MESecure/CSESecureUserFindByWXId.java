/*
 * Lookup request carrying CommonInput at tag 0 and a wxId string at tag 1. Each is written only
 * when non-null, and both are read back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取登录成功后的UserId
 */
public final class CSESecureUserFindByWXId extends JceStruct
{

    public CommonInput comInput;

    /**
     * 微信unionid或者ios的openId
     */

    public String wxId;

    public CSESecureUserFindByWXId()
    {
        this.comInput = null;
        this.wxId = "";
    }

    public CSESecureUserFindByWXId(CommonInput comInput, String wxId)
    {
        this.comInput = null;
        this.wxId = "";
        this.comInput = comInput;
        this.wxId = wxId;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        if (wxId != null) {
            _os.write(wxId, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // readString has no fallback argument, so the "" default from the constructor is replaced
        // by whatever the read yields when tag 1 is absent.
        wxId = _is.readString(1, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
