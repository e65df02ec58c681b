/*
 * Request that binds a user account to a third-party id. It carries a Type at tag 0 and a
 * ThirdpartyUserInfo struct at tag 1, and the struct is left out of the stream when null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 绑定用户账户与第三方vuserid,vuserid必须未被绑定过
 */
public final class CSESecureThirdpartySave extends JceStruct
{

    public int Type;

    public ThirdpartyUserInfo userinfo;

    public CSESecureThirdpartySave()
    {
        this.Type = 0;
        this.userinfo = null;
    }

    public CSESecureThirdpartySave(int Type, ThirdpartyUserInfo userinfo)
    {
        this.Type = 0;
        this.userinfo = null;
        this.Type = Type;
        this.userinfo = userinfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(Type, 0);
        if (userinfo != null) {
            _os.write(userinfo, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        Type = _is.read(Type, 0, false);
        userinfo = (ThirdpartyUserInfo)_is.read(cache_userinfo, 1, false);
    }

    static int cache_Type = 0;

    /**
     * Shared prototype that tells readFrom which struct to decode at tag 1; it is built once when
     * the class loads.
     */
    static ThirdpartyUserInfo cache_userinfo = new ThirdpartyUserInfo();

}
