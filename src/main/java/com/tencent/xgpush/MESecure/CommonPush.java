/*
 * Holds the two strings that each push struct in this package carries as its tag-0 header, and
 * converts them to and from the JCE tagged binary format.
 */
package com.tencent.xgpush.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonPush extends JceStruct
{
    public String appalias = "";
    public String customer = "";

    public CommonPush()
    {
    }

    public CommonPush(String appalias, String customer)
    {
        this.appalias = appalias;
        this.customer = customer;
    }

    /**
     * Reads appalias from tag 0 and customer from tag 1, both flagged optional by the false
     * argument, and these tags must stay the same as the ones writeTo uses.
     */
    public void readFrom(JceInputStream inputStream)
    {
        this.appalias = inputStream.readString(0, false);
        this.customer = inputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // A null string is skipped, so its tag is absent from the output.
        if (this.appalias != null)
            outputStream.write(this.appalias, 0);
        if (this.customer != null)
            outputStream.write(this.customer, 1);
    }
}
