/*
 * Serializes a CommonInput, a long appid and an int homepageflag on JCE tags 0, 1 and 2. The two
 * primitive fields are always written, comInput is written only when non-null, and readFrom treats
 * every tag as optional.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureAppSetMyHomePage extends JceStruct
{

    public CSESecureAppSetMyHomePage()
    {
        comInput = null;
        appid = 0L;
        homepageflag = 0;
    }

    /**
     * The argument values replace the zero defaults, and comInput keeps the caller's reference
     * rather than a copy.
     */
    public CSESecureAppSetMyHomePage(CommonInput commonInput, long appid, int homepageflag)
    {
        comInput = null;
        this.appid = 0L;
        this.homepageflag = 0;
        comInput = commonInput;
        this.appid = appid;
        this.homepageflag = homepageflag;
    }

    public void writeTo(JceOutputStream stream)
    {
        if(comInput != null)
            stream.write(comInput, 0);
        stream.write(appid, 1);
        stream.write(homepageflag, 2);
    }

    public void readFrom(JceInputStream stream)
    {
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)stream.read(cache_comInput, 0, false);
        appid = stream.read(appid, 1, false);
        // A missing tag 2 keeps homepageflag at its previous value, because that value is passed
        // in as the default.
        homepageflag = stream.read(homepageflag, 2, false);
    }

    public CommonInput comInput;
    public long appid;
    public int homepageflag;
    static CommonInput cache_comInput;
    static int cache_homepageflag;
}
