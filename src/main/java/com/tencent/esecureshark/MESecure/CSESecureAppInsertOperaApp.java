/*
 * Carries a CommonInput, the longs PreAppId, NextAppId and CurAppId, and an int type on JCE tags 0
 * to 4. writeTo and readFrom use the same tag for each field, so any change to a tag number has to
 * be made in both.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppInsertOperaApp extends JceStruct
{

    public CSESecureAppInsertOperaApp()
    {
        comInput = null;
        PreAppId = 0L;
        NextAppId = 0L;
        CurAppId = 0L;
        type = 0;
    }

    public CSESecureAppInsertOperaApp(CommonInput commonInput, long preAppId, long nextAppId, long curAppId, int type)
    {
        comInput = null;
        PreAppId = 0L;
        NextAppId = 0L;
        CurAppId = 0L;
        this.type = 0;
        comInput = commonInput;
        PreAppId = preAppId;
        NextAppId = nextAppId;
        CurAppId = curAppId;
        this.type = type;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        // Primitives are written unconditionally, so a zero id still appears on the wire; only the
        // nullable comInput can be omitted.
        stream.write(PreAppId, 1);
        stream.write(NextAppId, 2);
        stream.write(CurAppId, 3);
        stream.write(type, 4);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        // The field's current value is passed as the default, so if tag 1 is absent PreAppId keeps
        // whatever it held before readFrom.
        PreAppId = stream.read(PreAppId, 1, false);
        NextAppId = stream.read(NextAppId, 2, false);
        CurAppId = stream.read(CurAppId, 3, false);
        type = stream.read(type, 4, false);
    }

    public CommonInput comInput;
    public long PreAppId;
    public long NextAppId;
    public long CurAppId;
    public int type;
    static CommonInput cache_comInput;
    static int cache_type;
}
