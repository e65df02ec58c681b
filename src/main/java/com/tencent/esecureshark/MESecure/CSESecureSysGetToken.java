/*
 * Wraps a single CommonInput under tag 0 as a token request in JCE form; writeTo and readFrom must
 * keep that tag in step.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysGetToken extends JceStruct
{
    static CommonInput cache_comInput;
    public CommonInput comInput = null;

    public CSESecureSysGetToken()
    {
    }
    
    public CSESecureSysGetToken(CommonInput comInput)
    {
        this.comInput = comInput;
    }

    /**
     * A null comInput writes nothing at all, giving an empty struct.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (comInput != null)
        {
            _os.write(comInput, 0);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The static template is created once and then shared by all instances; it only guides
        // decoding of tag 0.
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
    }
}
