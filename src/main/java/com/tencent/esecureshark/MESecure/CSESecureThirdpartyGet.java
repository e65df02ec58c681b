/*
 * Query for third-party account bindings: an int Type at tag 0 and a list of vUserIds at tag 1,
 * with the list omitted on write when null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取第三方特定用户的账户绑定信息
 */
public final class CSESecureThirdpartyGet extends JceStruct
{

    /**
     * 1-查询Type对应的用户vUserId
     */

    public int Type;

    /**
     * 查询的vUserId，如果查询多个vUserId，则实现为：CSESecureBatchReq(n for CSESecureThirdpartyGet)
     */

    public ArrayList vUserIds;

    public CSESecureThirdpartyGet()
    {
        this.Type = 0;
        this.vUserIds = null;
    }

    public CSESecureThirdpartyGet(int Type, ArrayList vUserIds)
    {
        this.Type = 0;
        this.vUserIds = null;
        this.Type = Type;
        this.vUserIds = vUserIds;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(Type, 0);
        if (vUserIds != null) {
            _os.write(vUserIds, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        Type = _is.read(Type, 0, false);
        vUserIds = (ArrayList)_is.read(cache_vUserIds, 1, false);
    }

    static int cache_Type = 0;

    /**
     * Prototype list holding one String element, which tells the reader the element type to decode
     * for tag 1; the static block below adds that element once when the class loads.
     */
    static ArrayList cache_vUserIds = new ArrayList();

    static
    {
        cache_vUserIds.add("");
    }
}
