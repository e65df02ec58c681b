/*
 * Holds a list of ids at JCE tag 0, written only when the list is non-null and read back as an
 * ArrayList.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSEecureTaskDel extends JceStruct
{

    public CSEecureTaskDel()
    {
        vIds = null;
    }

    public CSEecureTaskDel(ArrayList vIds)
    {
        this.vIds = null;
        this.vIds = vIds;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(vIds != null)
            stream.write(vIds, 0);
    }

    public void readFrom(JceInputStream stream)
    {
        // The one-element sample holding Long 0 tells the stream to decode list elements as longs;
        // it is built once and shared by all instances.
        if(cache_vIds == null)
        {
            cache_vIds = new ArrayList();
            Long id = Long.valueOf(0L);
            cache_vIds.add(id);
        }
        vIds = (ArrayList)stream.read(cache_vIds, 0, false);
    }

    public ArrayList vIds;
    static ArrayList cache_vIds;

}
