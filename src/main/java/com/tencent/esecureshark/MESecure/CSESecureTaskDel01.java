/*
 * Carries a single list of ids under tag 0 as a JCE struct; the list is written when it is not
 * null and read back against a Long template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskDel01 extends JceStruct
{
    static ArrayList     cache_vIds;
    public ArrayList     vIds     = null;

    public CSESecureTaskDel01()
    {
    }

    public CSESecureTaskDel01(ArrayList vIds)
    {
        this.vIds = vIds;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (null != vIds)
        {
            _os.write(vIds, 0);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        // The template holds one Long with value 0, only so that the stream decodes tag 0 as a
        // list of longs; it is created on the first read.
        if (cache_vIds == null) {
            cache_vIds = new ArrayList();

            Long id = 0l;
            cache_vIds.add(id);
        }
        vIds = (ArrayList)_is.read(cache_vIds, 0, false);
    }
}
