/*
 * Pairs a list of UFC_CorpInfo records with token and uName under JCE tags 0 to 2. A static
 * prototype list, built on the first readFrom, gives the decoder the element type for tag 0.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UFC_CorpItem extends JceStruct
{
    public ArrayList corpList;
    public String token;
    public String uName;

    public UFC_CorpItem()
    {
        // corpList defaults to null, so unless it is set, writeTo emits only tags 1 and 2.
        this.corpList = null;
        this.token = "";
        this.uName = "";
    }

    public UFC_CorpItem(ArrayList corpList, String token, String uName)
    {
        this.corpList = corpList;
        this.token = token;
        this.uName = uName;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != corpList) {
            _os.write(corpList, 0);
        }
        if (null != token) {
            _os.write(token, 1);
        }
        if (null != uName) {
            _os.write(uName, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Creates the shared prototype only once: a list holding one default UFC_CorpInfo, which
        // the stream uses as the template for every decoded element.
        if (cache_corpList == null) {
            cache_corpList = new ArrayList();
            UFC_CorpInfo _cr_0 = new UFC_CorpInfo();
            cache_corpList.add(_cr_0);
        }
        corpList = (ArrayList) _is.read(cache_corpList, 0, false);
        token = _is.readString(1, false);
        uName = _is.readString(2, false);
    }

    static ArrayList cache_corpList;
    static {
        cache_corpList = null;
    }

}
