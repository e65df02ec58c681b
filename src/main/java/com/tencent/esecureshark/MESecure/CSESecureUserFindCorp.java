/*
 * Lookup request built from a mobile number and its verification code, plus CommonInput and a
 * WeiXinInfo struct. Tags start at 1 here: mobile is tag 1, CommonInput tag 2, verifyCode tag 3
 * and wxInfo tag 4, and writeTo drops any field that is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取登录成功后的UserId
 */
public final class CSESecureUserFindCorp extends JceStruct
{

    public String mobile;

    public CommonInput comInput;

    /**
     * mobile对应的验证码
     */

    public String verifyCode;

    /**
     * 微信用户信息
     */

    public WeiXinInfo wxInfo;

    public CSESecureUserFindCorp()
    {
        this.mobile = "";
        this.comInput = null;
        this.verifyCode = "";
        this.wxInfo = null;
    }

    public CSESecureUserFindCorp(String mobile, CommonInput comInput, String verifyCode, WeiXinInfo wxInfo)
    {
        this.mobile = "";
        this.comInput = null;
        this.verifyCode = "";
        this.wxInfo = null;
        this.mobile = mobile;
        this.comInput = comInput;
        this.verifyCode = verifyCode;
        this.wxInfo = wxInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (mobile != null) {
            // No field uses tag 0; readFrom also starts at tag 1, so the writer and reader stay in
            // step.
            _os.write(mobile, 1);
        }
        if (comInput != null) {
            _os.write(comInput, 2);
        }
        if (verifyCode != null) {
            _os.write(verifyCode, 3);
        }
        if (wxInfo != null) {
            _os.write(wxInfo, 4);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        mobile = _is.readString(1, false);
        comInput = (CommonInput)_is.read(cache_comInput, 2, false);
        verifyCode = _is.readString(3, false);
        wxInfo = (WeiXinInfo)_is.read(cache_wxInfo, 4, false);
    }

    static CommonInput cache_comInput = new CommonInput();

    /**
     * Prototype that tells the reader to decode a WeiXinInfo at tag 4; the CommonInput cache above
     * plays the same part for tag 2.
     */
    static WeiXinInfo cache_wxInfo = new WeiXinInfo();

}
