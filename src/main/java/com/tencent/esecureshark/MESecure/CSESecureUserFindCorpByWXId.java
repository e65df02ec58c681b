/*
 * Request that looks up companies by a wxId, with CommonInput at tag 0, the id at tag 1, a
 * device-info struct at tag 2 and the createUserId flag at tag 3. The three reference fields are
 * written only when non-null, while the flag is always written. readFrom reads all four tags back
 * as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取登录成功后的UserId
 */
public final class CSESecureUserFindCorpByWXId extends JceStruct
{

    public CommonInput comInput;

    /**
     * 微信id:unionid或者openid
     */

    public String wxId;

    public CS_DeviceInfo_Login devInfo;

    /**
     * 是否需要创建用户。
     * true:看当前是否老用户，绑定过会返回之前的用户，否则新增用户。
     * false:直接返回bFirmexist
     */

    public boolean createUserId;

    public CSESecureUserFindCorpByWXId()
    {
        this.comInput = null;
        this.wxId = "";
        this.devInfo = null;
        this.createUserId = false;
    }

    public CSESecureUserFindCorpByWXId(CommonInput comInput, String wxId, CS_DeviceInfo_Login devInfo, boolean createUserId)
    {
        this.comInput = null;
        this.wxId = "";
        this.devInfo = null;
        this.createUserId = false;
        this.comInput = comInput;
        this.wxId = wxId;
        this.devInfo = devInfo;
        this.createUserId = createUserId;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        if (wxId != null) {
            _os.write(wxId, 1);
        }
        if (devInfo != null) {
            _os.write(devInfo, 2);
        }
        // createUserId is a primitive, so it is written even when false, and streams from this
        // writeTo always contain tag 3.
        _os.write(createUserId, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        wxId = _is.readString(1, false);
        devInfo = (CS_DeviceInfo_Login)_is.read(cache_devInfo, 2, false);
        createUserId = _is.read(createUserId, 3, false);
    }

    static CommonInput cache_comInput = new CommonInput();

    /**
     * Prototype for the device-info struct at tag 2, built once when the class loads.
     */
    static CS_DeviceInfo_Login cache_devInfo = new CS_DeviceInfo_Login();

}
