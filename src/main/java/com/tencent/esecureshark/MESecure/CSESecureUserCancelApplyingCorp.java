/*
 * Request that withdraws a company the user is still joining or creating, identified by cid at tag
 * 1. CommonInput at tag 0 is written only when non-null, and both tags are read back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 撤销企业：加入中、创建中
 */
public final class CSESecureUserCancelApplyingCorp extends JceStruct
{

    public CommonInput comInput;

    /**
     * 企业Id
     */

    public int cid;

    public CSESecureUserCancelApplyingCorp()
    {
        this.comInput = null;
        this.cid = 0;
    }

    public CSESecureUserCancelApplyingCorp(CommonInput comInput, int cid)
    {
        this.comInput = null;
        this.cid = 0;
        this.comInput = comInput;
        this.cid = cid;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
        _os.write(cid, 1);
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // A missing tag 1 leaves cid at its previous value, which is 0 for a fresh instance.
        cid = _is.read(cid, 1, false);
    }

    static CommonInput cache_comInput = new CommonInput();

}
