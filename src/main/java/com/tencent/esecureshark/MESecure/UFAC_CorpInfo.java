/*
 * Holds one record of eleven fields and converts it to and from the JCE tagged binary format.
 * writeTo emits each field under a fixed numeric tag from 0 to 10, and readFrom reads the same
 * tags back into the same fields. The tag numbers are the contract between the two methods and any
 * peer that decodes the bytes, so each field's tag must stay identical in both places.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UFAC_CorpInfo extends JceStruct
{
    public int cid;
    public String cName;
    public String cDesc;
    public String cMail;
    public int ownerUId;
    public String ownerName;
    public String ownerMobile;
    public String empName;
    public int cStatus;
    public boolean findNearby;
    public int joinOption;

    /**
     * Starts every string as empty rather than null, so a fresh instance writes all eleven tags;
     * findNearby is the one field that starts true.
     */
    public UFAC_CorpInfo()
    {
        this.cid = 0;
        this.cName = "";
        this.cDesc = "";
        this.cMail = "";
        this.ownerUId = 0;
        this.ownerName = "";
        this.ownerMobile = "";
        this.empName = "";
        this.cStatus = 0;
        this.findNearby = true;
        this.joinOption = 0;
    }

    /**
     * Stores the arguments as given; a string passed as null here makes writeTo leave out that
     * field's tag.
     */
    public UFAC_CorpInfo(int cid, String cName, String cDesc, String cMail,
                         int ownerUId, String ownerName, String ownerMobile, String empName,
                         int cStatus, boolean findNearby, int joinOption)
    {
        this.cid = cid;
        this.cName = cName;
        this.cDesc = cDesc;
        this.cMail = cMail;
        this.ownerUId = ownerUId;
        this.ownerName = ownerName;
        this.ownerMobile = ownerMobile;
        this.empName = empName;
        this.cStatus = cStatus;
        this.findNearby = findNearby;
        this.joinOption = joinOption;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The four primitive fields are always written, while each string is written only when
        // non-null, so tags 1, 2, 3, 5, 6 and 7 may be missing from the output.
        _os.write(cid, 0);
        if (null != cName) {
            _os.write(cName, 1);
        }
        if (null != cDesc) {
            _os.write(cDesc, 2);
        }
        if (null != cMail) {
            _os.write(cMail, 3);
        }
        _os.write(ownerUId, 4);
        if (null != ownerName) {
            _os.write(ownerName, 5);
        }
        if (null != ownerMobile) {
            _os.write(ownerMobile, 6);
        }
        if (null != empName) {
            _os.write(empName, 7);
        }
        _os.write(cStatus, 8);
        _os.write(findNearby, 9);
        _os.write(joinOption, 10);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Each primitive read passes the field's current value as the default and false as not
        // required, so an absent tag leaves the field unchanged; for example, a default instance
        // reading a stream without tag 9 keeps findNearby true.
        cid = _is.read(cid, 0, false);
        cName = _is.readString(1, false);
        cDesc = _is.readString(2, false);
        cMail = _is.readString(3, false);
        ownerUId = _is.read(ownerUId, 4, false);
        ownerName = _is.readString(5, false);
        ownerMobile = _is.readString(6, false);
        empName = _is.readString(7, false);
        cStatus = _is.read(cStatus, 8, false);
        findNearby = _is.read(findNearby, 9, false);
        joinOption = _is.read(joinOption, 10, false);
    }

}
