/*
 * Carries a list of Story_Get_01 entries at JCE tag 0, its only field. writeTo omits the tag when
 * the list is null, and readFrom reads it as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureTaskSearchByTitle extends JceStruct
{

    public SCESecureTaskSearchByTitle()
    {
        /**
         * 注释：根据标题查找需求的返回数据
         */
        vStorys = null;
    }

    public SCESecureTaskSearchByTitle(ArrayList arraylist)
    {
        vStorys = null;
        vStorys = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(vStorys != null)
            jceoutputstream.write(vStorys, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The static template list is built once and shared by all instances. Its single element
        // tells the reader what type to decode each item as.
        if(cache_vStorys == null)
        {
            cache_vStorys = new ArrayList();
            Story_Get_01 story_get_01 = new Story_Get_01();
            cache_vStorys.add(story_get_01);
        }
        vStorys = (ArrayList)jceinputstream.read(cache_vStorys, 0, false);
    }

    static ArrayList cache_vStorys;
    public ArrayList vStorys;
}
