/*
 * Holds one int percentage at JCE tag 0, written unconditionally and read as an optional tag. No
 * range is checked here, so whatever value the caller or the stream supplies is kept.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureTaskSetPercent extends JceStruct
{

    public SCESecureTaskSetPercent()
    {
        RealProjectPercent = 0;
    }

    public SCESecureTaskSetPercent(int percent)
    {
        RealProjectPercent = 0;
        RealProjectPercent = percent;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(RealProjectPercent, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        RealProjectPercent = jceinputstream.read(RealProjectPercent, 0, false);
    }

    public int RealProjectPercent;
}
