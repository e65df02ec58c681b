/*
 * Carries a four-field record (id, name, desc, status) under JCE tags 0 to 3, with writeTo and
 * readFrom using matching tags so an instance survives a write-then-read round trip.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UFCAB_CorpInfo extends JceStruct
{
    public int id;
    public String name;
    public String desc;
    public int status;

    public UFCAB_CorpInfo()
    {
        this.id = 0;
        this.name = "";
        this.desc = "";
        this.status = 0;
    }

    public UFCAB_CorpInfo(int id, String name, String desc, int status)
    {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.status = status;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(id, 0);
        // Strings are written only when non-null, so a null name or desc leaves its tag out while
        // id and status are always present.
        if (null != name) {
            _os.write(name, 1);
        }
        if (null != desc) {
            _os.write(desc, 2);
        }
        _os.write(status, 3);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        id = _is.read(id, 0, false);
        name = _is.readString(1, false);
        desc = _is.readString(2, false);
        status = _is.read(status, 3, false);
    }

    static int cache_status;
    static {
        cache_status = 0;
    }

}
