/*
 * Adds a long uid to the company push fields, giving msg, corpid, uid and AppAlias, serialized
 * under JCE tags 0 to 3. writeTo skips null strings, and readFrom reads each tag as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecurePushToPerson extends JceStruct
{

    public CSESecurePushToPerson()
    {
        msg = "";
        corpid = 0L;
        uid = 0L;
        AppAlias = "";
    }

    /**
     * Each field is set to its default and then replaced by the matching argument, so a null
     * passed for msg or appAliasValue stays until writeTo drops it.
     */
    public CSESecurePushToPerson(String msgValue, long corpidValue, long uidValue, String appAliasValue)
    {
        msg = "";
        corpid = 0L;
        uid = 0L;
        AppAlias = "";
        msg = msgValue;
        corpid = corpidValue;
        uid = uidValue;
        AppAlias = appAliasValue;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(msg != null)
            jceoutputstream.write(msg, 0);
        jceoutputstream.write(corpid, 1);
        jceoutputstream.write(uid, 2);
        if(AppAlias != null)
            jceoutputstream.write(AppAlias, 3);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        msg = jceinputstream.readString(0, false);
        corpid = jceinputstream.read(corpid, 1, false);
        uid = jceinputstream.read(uid, 2, false);
        AppAlias = jceinputstream.readString(3, false);
    }

    public String msg;
    public long corpid;
    public long uid;
    public String AppAlias;
}
