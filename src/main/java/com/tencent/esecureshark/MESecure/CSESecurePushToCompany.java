/*
 * Holds a message, a long corpid and an AppAlias string for a push to a company, serialized as JCE
 * tags 0, 1 and 2; writeTo and readFrom must use the same tag for each field.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecurePushToCompany extends JceStruct
{

    public CSESecurePushToCompany()
    {
        msg = "";
        corpid = 0L;
        AppAlias = "";
    }

    public CSESecurePushToCompany(String msgValue, long corpidValue, String appAliasValue)
    {
        msg = "";
        corpid = 0L;
        AppAlias = "";
        msg = msgValue;
        corpid = corpidValue;
        AppAlias = appAliasValue;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // msg and AppAlias are omitted when null, while the primitive corpid is always written.
        if(msg != null)
            jceoutputstream.write(msg, 0);
        jceoutputstream.write(corpid, 1);
        if(AppAlias != null)
            jceoutputstream.write(AppAlias, 2);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        msg = jceinputstream.readString(0, false);
        // This is an optional read, with the existing corpid as the fallback when tag 1 is absent.
        corpid = jceinputstream.read(corpid, 1, false);
        AppAlias = jceinputstream.readString(2, false);
    }

    public String msg;
    public long corpid;
    public String AppAlias;
}
