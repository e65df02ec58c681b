/*
 * Carries a mobile number and a content string for an SMS test as a JCE struct, under tags 0 and
 * 1, which writeTo and readFrom must keep aligned.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysSendSmsTest extends JceStruct
{
    public String   mobile = "";
    public String   content = "";

    public CSESecureSysSendSmsTest()
    {
    }

    public CSESecureSysSendSmsTest(String mobile, String content)
    {
        this.mobile = mobile;
        this.content = content;
    }

    /**
     * A null string is skipped rather than written, so its tag is missing from the output.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != mobile)
        {
            _os.write(mobile, 0);
        }
        if (null != content)
        {
            _os.write(content, 1);
        }
    }

    /**
     * Both fields are optional reads; neither one is checked after it is read.
     */
    public void readFrom(JceInputStream _is)
    {
        mobile = _is.readString(0, false);
        content = _is.readString(1, false);
    }
}
