/*
 * Serializes a CommonInput (tag 0), a long id (tag 1) and a String name (tag 2). Both reference
 * fields are written only when non-null, while id always goes out.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppModifySort extends JceStruct
{

    public CSESecureAppModifySort()
    {
        comInput = null;
        id = 0L;
        name = "";
    }

    /**
     * Starts from the same defaults as the no-argument constructor and then replaces them, so a
     * null name argument overrides the empty-string default and writeTo will then omit tag 2.
     */
    public CSESecureAppModifySort(CommonInput commonInput, long id, String name)
    {
        comInput = null;
        this.id = 0L;
        this.name = "";
        comInput = commonInput;
        this.id = id;
        this.name = name;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        stream.write(id, 1);
        if(name != null)
            stream.write(name, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        id = stream.read(id, 1, false);
        name = stream.readString(2, false);
    }

    public CommonInput comInput;
    public long id;
    public String name;
    static CommonInput cache_comInput;
}
