/*
 * Carries a notify message and a CommonInput as a JCE struct under tags 0 and 1. writeTo and
 * readFrom use the same tag order, so the two methods have to change together.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysNotify extends JceStruct
{
    static CommonInput   cache_comInput;
    public String        message = "";
    public CommonInput   comInput   = null;

    public CSESecureSysNotify()
    {
    }

    public CSESecureSysNotify(String message, CommonInput comInput)
    {
        this.message = message;
        this.comInput = comInput;
    }

    /**
     * Each field is written only when it is not null, so a null message leaves out tag 0 but still
     * writes comInput under tag 1.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != message)
        {
            _os.write(message, 0);
        }
        if (null != comInput)
        {
            _os.write(comInput, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The string read takes no fallback, unlike the int reads elsewhere; the CommonInput read
        // below it needs the shared template.
        message = _is.readString(0, false);
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 1, false);
    }
}
