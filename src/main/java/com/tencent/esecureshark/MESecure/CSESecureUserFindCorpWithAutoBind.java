/*
 * Request that looks up a user's companies and binds the user along the way. It carries
 * CommonInput, the app version, a mobile number with its verification code, device description,
 * brand, model, OS and OS version, a health map and a WeiXinInfo struct. writeTo lays these out
 * under tags 0 to 10 in declaration order, skipping each null reference, and readFrom decodes the
 * same tags in the same order, all as optional. Unlike CSESecureUserBind, this struct numbers
 * devDesc as tag 4 and places appVersion at tag 1, so the two device layouts are not
 * interchangeable.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取登录成功后的UserId
 */
public final class CSESecureUserFindCorpWithAutoBind extends JceStruct
{

    public CommonInput comInput;

    /**
     * 发送请求的app版本
     */

    public long appVersion;

    /**
     * 绑定用户手机号
     */

    public String mobile;

    /**
     * mobile对应的验证码
     */

    public String verifyCode;

    /**
     * 设备描述
     */

    public String devDesc;

    /**
     * 品牌
     */

    public String brand;

    /**
     * 机型,e.g.：iPhone6
     */

    public String model;

    /**
     * 操作系统
     */

    public String OS;

    /**
     * 系统版本，Androide.g.：6.0-Build.MRA58K
     */

    public String OSVersion;

    /**
     * 新健康体验
     */

    public Map devHealth;

    /**
     * 绑定微信
     */

    public WeiXinInfo wxInfo;

    public CSESecureUserFindCorpWithAutoBind()
    {
        this.comInput = null;
        this.appVersion = 0L;
        this.mobile = "";
        this.verifyCode = "";
        this.devDesc = "";
        this.brand = "";
        this.model = "";
        this.OS = "";
        this.OSVersion = "";
        this.devHealth = null;
        this.wxInfo = null;
    }

    /**
     * The arguments overwrite the defaults set just above, so a null passed here reaches writeTo
     * as null and that field is omitted.
     */
    public CSESecureUserFindCorpWithAutoBind(CommonInput comInput, long appVersion, String mobile, String verifyCode, String devDesc, String brand, String model, String OS, String OSVersion, Map devHealth, WeiXinInfo wxInfo)
    {
        this.comInput = null;
        this.appVersion = 0L;
        this.mobile = "";
        this.verifyCode = "";
        this.devDesc = "";
        this.brand = "";
        this.model = "";
        this.OS = "";
        this.OSVersion = "";
        this.devHealth = null;
        this.wxInfo = null;
        this.comInput = comInput;
        this.appVersion = appVersion;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        this.devDesc = devDesc;
        this.brand = brand;
        this.model = model;
        this.OS = OS;
        this.OSVersion = OSVersion;
        this.devHealth = devHealth;
        this.wxInfo = wxInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        // appVersion is the only primitive here and is written on every call, 0 included.
        _os.write(appVersion, 1);
        if (mobile != null) {
            _os.write(mobile, 2);
        }
        if (verifyCode != null) {
            _os.write(verifyCode, 3);
        }
        if (devDesc != null) {
            _os.write(devDesc, 4);
        }
        if (brand != null) {
            _os.write(brand, 5);
        }
        if (model != null) {
            _os.write(model, 6);
        }
        if (OS != null) {
            _os.write(OS, 7);
        }
        if (OSVersion != null) {
            _os.write(OSVersion, 8);
        }
        if (devHealth != null) {
            _os.write(devHealth, 9);
        }
        if (wxInfo != null) {
            _os.write(wxInfo, 10);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // The long read falls back to the current appVersion when tag 1 is absent.
        appVersion = _is.read(appVersion, 1, false);
        mobile = _is.readString(2, false);
        verifyCode = _is.readString(3, false);
        devDesc = _is.readString(4, false);
        brand = _is.readString(5, false);
        model = _is.readString(6, false);
        OS = _is.readString(7, false);
        OSVersion = _is.readString(8, false);
        devHealth = (Map)_is.read(cache_devHealth, 9, false);
        wxInfo = (WeiXinInfo)_is.read(cache_wxInfo, 10, false);
    }

    static CommonInput cache_comInput = new CommonInput();

    static Map cache_devHealth = new HashMap();

    /**
     * Declared without an initializer; the static block below assigns it after adding the
     * devHealth entry, before any instance can call readFrom.
     */
    static WeiXinInfo cache_wxInfo;

    static
    {
        // One String-to-Integer entry gives the reader the key and value types for the map at tag
        // 9.
        cache_devHealth.put("", Integer.valueOf(0));
        cache_wxInfo = new WeiXinInfo();
    }

}
