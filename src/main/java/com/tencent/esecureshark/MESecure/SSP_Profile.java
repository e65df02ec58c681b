/*
 * Encodes a key with a string list and an int list as a JCE struct under tags 0, 1 and 2, omitting
 * any null field on write and reading every tag as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SSP_Profile extends JceStruct
{
    static ArrayList cache_intValues;
    static ArrayList cache_strValues;
    public String pKey = "";
    public ArrayList strValues = null;
    public ArrayList intValues = null;

    public SSP_Profile()
    {
    }

    public SSP_Profile(String pKey, ArrayList strValues, ArrayList intValues)
    {
        this.pKey = pKey;
        this.strValues = strValues;
        this.intValues = intValues;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.pKey != null)
            stream.write(this.pKey, 0);
        // Only null lists are skipped; an empty list is still written.
        if (this.strValues != null)
            stream.write(this.strValues, 1);
        if (this.intValues != null)
            stream.write(this.intValues, 2);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.pKey = stream.readString(0, false);
        // Shared one-element sample lists, created on the first read and reused by all instances,
        // tell the stream to decode tag 1 as strings and tag 2 as integers.
        if (cache_strValues == null)
        {
            cache_strValues = new ArrayList();
            cache_strValues.add("");
        }
        this.strValues = ((ArrayList)stream.read(cache_strValues, 1, false));
        if (cache_intValues == null)
        {
            cache_intValues = new ArrayList();
            cache_intValues.add(Integer.valueOf(0));
        }
        this.intValues = ((ArrayList)stream.read(cache_intValues, 2, false));
    }
}
