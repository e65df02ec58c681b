/*
 * Carries a push test description (url, body, method, test type, access id and secret key) as a
 * JCE struct. writeTo emits the fields under tags 0 to 5 in field order, and readFrom reads them
 * back by the same tags, so the tag numbers in both methods must stay matched.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecurePushTest extends JceStruct
{

    public CSESecurePushTest()
    {
        url = "";
        body = "";
        method = 0;
        testType = 0;
        accessId = 0;
        secretKey = "";
    }

    /**
     * Sets the same defaults as the no-argument constructor, then overwrites every field with the
     * arguments; a null string argument is kept, and writeTo later leaves it out.
     */
    public CSESecurePushTest(String urlValue, String bodyValue, int methodValue, int testTypeValue, int accessIdValue, String secretKeyValue)
    {
        url = "";
        body = "";
        method = 0;
        testType = 0;
        accessId = 0;
        secretKey = "";
        url = urlValue;
        body = bodyValue;
        method = methodValue;
        testType = testTypeValue;
        accessId = accessIdValue;
        secretKey = secretKeyValue;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null strings are skipped, so a reader sees that tag as absent.
        if(url != null)
            jceoutputstream.write(url, 0);
        if(body != null)
            jceoutputstream.write(body, 1);
        jceoutputstream.write(method, 2);
        jceoutputstream.write(testType, 3);
        jceoutputstream.write(accessId, 4);
        if(secretKey != null)
            jceoutputstream.write(secretKey, 5);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        url = jceinputstream.readString(0, false);
        body = jceinputstream.readString(1, false);
        // Every read is optional; for the int fields, the current value is passed in as the
        // fallback.
        method = jceinputstream.read(method, 2, false);
        testType = jceinputstream.read(testType, 3, false);
        accessId = jceinputstream.read(accessId, 4, false);
        secretKey = jceinputstream.readString(5, false);
    }

    public String url;
    public String body;
    public int method;
    public int testType;
    public int accessId;
    public String secretKey;
}
