/*
 * Holds eight fields, three ints and five strings, mapped to JCE tags 0 to 7. writeTo and readFrom
 * walk the fields in the same tag order, so a new field needs the next unused tag in both methods.
 * Strings are written only when non-null, while cid, uid and empStatus are always written.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WFC_CorpInfo extends JceStruct
{
    public int cid;
    public String cName;
    public String cMail;
    public int uid;
    public String uName;
    public String uMobile;
    public String uPortait;
    public int empStatus;

    /**
     * Defaults are empty strings rather than null, so a fresh instance emits all eight tags; for
     * example, cid 0 goes under tag 0 and an empty cName under tag 1.
     */
    public WFC_CorpInfo()
    {
        this.cid = 0;
        this.cName = "";
        this.cMail = "";
        this.uid = 0;
        this.uName = "";
        this.uMobile = "";
        this.uPortait = "";
        this.empStatus = 0;
    }

    public WFC_CorpInfo(int cid, String cName, String cMail, int uid,
                        String uName, String uMobile, String uPortait, int empStatus)
    {
        this.cid = cid;
        this.cName = cName;
        this.cMail = cMail;
        this.uid = uid;
        this.uName = uName;
        this.uMobile = uMobile;
        this.uPortait = uPortait;
        this.empStatus = empStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.write(cid, 0);
        if (null != cName) {
            _os.write(cName, 1);
        }
        if (null != cMail) {
            _os.write(cMail, 2);
        }
        // uid sits at tag 3 between string fields, and like the other ints it is written
        // unconditionally.
        _os.write(uid, 3);
        if (null != uName) {
            _os.write(uName, 4);
        }
        if (null != uMobile) {
            _os.write(uMobile, 5);
        }
        if (null != uPortait) {
            _os.write(uPortait, 6);
        }
        _os.write(empStatus, 7);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each int read falls back to the field's current value when its tag is absent, so fields
        // set before readFrom survive a sparse stream.
        cid = _is.read(cid, 0, false);
        cName = _is.readString(1, false);
        cMail = _is.readString(2, false);
        uid = _is.read(uid, 3, false);
        uName = _is.readString(4, false);
        uMobile = _is.readString(5, false);
        uPortait = _is.readString(6, false);
        empStatus = _is.read(empStatus, 7, false);
    }

}
