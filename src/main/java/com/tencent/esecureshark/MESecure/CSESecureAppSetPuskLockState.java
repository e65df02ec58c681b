/*
 * Serializes a CommonInput, a long id and an int pushlockflag on JCE tags 0, 1 and 2, using the
 * same tag numbers on the write and read paths.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppSetPuskLockState extends JceStruct
{

    public CSESecureAppSetPuskLockState()
    {
        comInput = null;
        id = 0L;
        pushlockflag = 0;
    }

    public CSESecureAppSetPuskLockState(CommonInput commonInput, long id, int pushlockflag)
    {
        comInput = null;
        this.id = 0L;
        this.pushlockflag = 0;
        comInput = commonInput;
        this.id = id;
        this.pushlockflag = pushlockflag;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        // Primitive fields are always emitted; only comInput, a reference, can be left out of the
        // output.
        stream.write(id, 1);
        stream.write(pushlockflag, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        id = stream.read(id, 1, false);
        // Each optional read takes the field's current value as its default, so an absent tag
        // keeps the constructor's 0.
        pushlockflag = stream.read(pushlockflag, 2, false);
    }

    public CommonInput comInput;
    public long id;
    public int pushlockflag;
    static CommonInput cache_comInput;
    static int cache_pushlockflag;
}
