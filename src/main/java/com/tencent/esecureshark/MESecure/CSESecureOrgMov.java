/*
 * Request to move an org node under a new parent. CommonInput goes at tag 0 when present, the
 * moved oid at tag 1 and the new parent at tag 2, and readFrom reads them back in that order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 移动组织
 */
public final class CSESecureOrgMov extends JceStruct
{

    public CommonInput comInput;

    /**
     * 被移动Oid
     */

    public int oid;

    /**
     * 新的父节点Oid
     */

    public int newParentOId;

    public CSESecureOrgMov()
    {
        this.comInput = null;
        this.oid = 0;
        this.newParentOId = 0;
    }

    public CSESecureOrgMov(CommonInput comInput, int oid, int newParentOId)
    {
        this.comInput = null;
        this.oid = 0;
        this.newParentOId = 0;
        this.comInput = comInput;
        this.oid = oid;
        this.newParentOId = newParentOId;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        _os.write(oid, 1);
        // The tag layout here differs from CSESecureOrgEmpMov, where CommonInput comes last, so
        // each struct must be decoded by its own readFrom.
        _os.write(newParentOId, 2);
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        oid = _is.read(oid, 1, false);
        newParentOId = _is.read(newParentOId, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
