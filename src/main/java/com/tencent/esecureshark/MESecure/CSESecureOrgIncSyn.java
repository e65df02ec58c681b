/*
 * Request for an incremental org-structure sync of one company. writeTo puts cid at tag 0, the
 * client's held version at tag 1 and CommonInput at tag 2 when non-null, and readFrom mirrors
 * those tags.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 以增量的方式，同步企业组织架构，包括：准组织信息、员工等
 */
public final class CSESecureOrgIncSyn extends JceStruct
{

    /**
     * 企业Id
     */

    public int cid;

    /**
     * 用户已存在的版本号。0表示终端无企业组织架构，首次同步。
     */

    public int ver;
    public CommonInput comInput;

    public CSESecureOrgIncSyn()
    {
        this.cid = 0;
        this.ver = 0;
        this.comInput = null;
    }

    public CSESecureOrgIncSyn(int cid, int ver, CommonInput comInput)
    {
        this.cid = 0;
        this.ver = 0;
        this.comInput = null;
        this.cid = cid;
        this.ver = ver;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(cid, 0);
        _os.write(ver, 1);
        if (comInput != null) {
            _os.write(comInput, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        cid = _is.read(cid, 0, false);
        // When ver is absent from the stream the field keeps its prior value, which on a new
        // instance is 0, the first-sync value.
        ver = _is.read(ver, 1, false);
        comInput = (CommonInput)_is.read(cache_comInput, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
