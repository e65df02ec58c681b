/*
 * Requests tasks by id, sending a CommonInput under tag 0 and a list of long ids under tag 1. Both
 * fields are written only when they are not null. readFrom decodes them with static templates
 * built on the first call.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureTaskGetById extends JceStruct
{
    static CommonInput   cache_comInput;
    /**
     * Template list holding one Long, so that tag 1 decodes as a list of longs.
     */
    static ArrayList     cache_vIds;
    public CommonInput comInput = null;
    public ArrayList    vIds    = null;


    public CSESecureTaskGetById()
    {
    }

    public CSESecureTaskGetById(CommonInput comInput, ArrayList vIds)
    {
        this.comInput = comInput;
        this.vIds = vIds;
    }

    /**
     * Each field is optional on the wire; for example, a request with a null vIds emits only tag
     * 0.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        if (null != vIds)
        {
            _os.write(vIds, 1);
        }

    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        // The list template is filled once, and its single 0 element serves only as a type marker.
        if (cache_vIds == null) {
            cache_vIds = new ArrayList();

            Long id = 0l;
            cache_vIds.add(id);
        }
        vIds = (ArrayList)_is.read(cache_vIds, 1, false);
    }
}
