/*
 * Request that lists companies whose application can still be withdrawn. Its only content is
 * CommonInput at tag 0, written when non-null and read back as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 查看应进行撤销操作的企业列表：加入中、创建中、申请创建失败
 */
public final class CSESecureUserFindApplyingCorp extends JceStruct
{

    public CommonInput comInput;

    public CSESecureUserFindApplyingCorp()
    {
        this.comInput = null;
    }

    public CSESecureUserFindApplyingCorp(CommonInput comInput)
    {
        this.comInput = null;
        this.comInput = comInput;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null) {
            _os.write(comInput, 0);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
    }

    /**
     * Shared prototype that names the struct type readFrom decodes at tag 0.
     */
    static CommonInput cache_comInput = new CommonInput();

}
