/*
 * Request that binds a user to a company and reports device details: user and company ids,
 * CommonInput, device description, brand, model, OS and OS version strings, a health map and the
 * app version. writeTo emits each non-null reference field and every primitive under a fixed tag.
 * readFrom reads the same tags back, all as optional reads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CSESecureUserBind extends JceStruct
{

    /**
     * 绑定用户Id
     */

    public int user_id;

    /**
     * 企业Id。注意：如果未认证，即为0
     */

    public int corp_id;

    public CommonInput comInput;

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

    public Map devHealth0_4;

    /**
     * 发送请求的app版本
     */

    public long appVersion;

    public CSESecureUserBind()
    {
        this.user_id = 0;
        this.corp_id = 0;
        this.comInput = null;
        this.devDesc = "";
        this.brand = "";
        this.model = "";
        this.OS = "";
        this.OSVersion = "";
        this.devHealth0_4 = null;
        this.appVersion = 0L;
    }

    /**
     * Every argument is stored as given, including null, which writeTo then treats as absent and
     * omits.
     */
    public CSESecureUserBind(int user_id, int corp_id, CommonInput comInput, String devDesc, String brand, String model, String OS, String OSVersion, Map devHealth0_4, long appVersion)
    {
        this.user_id = 0;
        this.corp_id = 0;
        this.comInput = null;
        this.devDesc = "";
        this.brand = "";
        this.model = "";
        this.OS = "";
        this.OSVersion = "";
        this.devHealth0_4 = null;
        this.appVersion = 0L;
        this.user_id = user_id;
        this.corp_id = corp_id;
        this.comInput = comInput;
        this.devDesc = devDesc;
        this.brand = brand;
        this.model = model;
        this.OS = OS;
        this.OSVersion = OSVersion;
        this.devHealth0_4 = devHealth0_4;
        this.appVersion = appVersion;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(user_id, 0);
        _os.write(corp_id, 1);
        if (comInput != null) {
            _os.write(comInput, 2);
        }
        if (devDesc != null) {
            // Tag 4 is not used by this struct: devDesc is tag 3 and brand is tag 5, so a new
            // field must not take a number that readFrom already reads.
            _os.write(devDesc, 3);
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
        if (devHealth0_4 != null) {
            _os.write(devHealth0_4, 9);
        }
        // appVersion is always written, even when it is 0.
        _os.write(appVersion, 10);
    }

    public void readFrom(JceInputStream _is)
    {
        user_id = _is.read(user_id, 0, false);
        corp_id = _is.read(corp_id, 1, false);
        comInput = (CommonInput)_is.read(cache_comInput, 2, false);
        // readString takes no fallback, so the "" set by the constructor does not carry over when
        // the stream lacks the tag; the field takes whatever readString returns.
        devDesc = _is.readString(3, false);
        brand = _is.readString(5, false);
        model = _is.readString(6, false);
        OS = _is.readString(7, false);
        OSVersion = _is.readString(8, false);
        devHealth0_4 = (Map)_is.read(cache_devHealth0_4, 9, false);
        appVersion = _is.read(appVersion, 10, false);
    }

    static CommonInput cache_comInput = new CommonInput();

    /**
     * Prototype map with a single String-to-Integer entry, which tells the reader the key and
     * value types to decode at tag 9; the static block adds the entry once.
     */
    static Map cache_devHealth0_4 = new HashMap();

    static
    {
        cache_devHealth0_4.put("", Integer.valueOf(0));
    }

}
