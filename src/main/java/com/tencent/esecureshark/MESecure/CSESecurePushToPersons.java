/*
 * Sends a message to a list of user ids: msg, corpid, the vuids list and AppAlias map to JCE tags
 * 0 to 3. readFrom decodes tag 2 through a shared static template list, so that template must
 * exist before the list is read.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecurePushToPersons extends JceStruct
{

    public CSESecurePushToPersons()
    {
        msg = "";
        corpid = 0L;
        // vuids starts null, so writeTo omits tag 2 until a list is assigned.
        vuids = null;
        AppAlias = "";
    }

    public CSESecurePushToPersons(String msgValue, long corpidValue, ArrayList arraylist, String appAliasValue)
    {
        msg = "";
        corpid = 0L;
        vuids = null;
        AppAlias = "";
        msg = msgValue;
        corpid = corpidValue;
        vuids = arraylist;
        AppAlias = appAliasValue;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(msg != null)
            jceoutputstream.write(msg, 0);
        jceoutputstream.write(corpid, 1);
        if(vuids != null)
            jceoutputstream.write(vuids, 2);
        if(AppAlias != null)
            jceoutputstream.write(AppAlias, 3);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        msg = jceinputstream.readString(0, false);
        corpid = jceinputstream.read(corpid, 1, false);
        // The template is created once per class and holds a single Long so the stream knows the
        // element type to decode; later calls reuse it.
        if(cache_vuids == null)
        {
            cache_vuids = new ArrayList();
            Long sampleUid = Long.valueOf(0L);
            cache_vuids.add(sampleUid);
        }
        vuids = (ArrayList)jceinputstream.read(cache_vuids, 2, false);
        AppAlias = jceinputstream.readString(3, false);
    }

    public String msg;
    public long corpid;
    public ArrayList vuids;
    public String AppAlias;
    static ArrayList cache_vuids;
}
