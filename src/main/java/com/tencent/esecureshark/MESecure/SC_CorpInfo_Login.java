/*
 * Holds a company record used at login and converts it to and from the JCE tagged binary form.
 * writeTo emits each field under a fixed tag from 0 to 6, and readFrom reads the same tags back in
 * the same order. The two methods must keep identical tag numbers for a round trip to work.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Entity for Corp info for Login
 */
public final class SC_CorpInfo_Login extends JceStruct {

    public int cid = 0;
    public String cName = "";
    public String cDesc = "";
    public int cStatus = 0;
    public String uName = "";
    public int ownerUId = 0;
    public int eStatus = 0;

    public SC_CorpInfo_Login() {
    }

    public SC_CorpInfo_Login(int cid, String cName, String cDesc, int cStatus, String uName, int ownerUId, int eStatus) {
        this.cid = cid;
        this.cName = cName;
        this.cDesc = cDesc;
        this.cStatus = cStatus;
        this.uName = uName;
        this.ownerUId = ownerUId;
        this.eStatus = eStatus;
    }

    /**
     * Ints are always written, but a null string is skipped. For example, with cName null the
     * output carries tags 0, 2, 3, 4, 5 and 6, and tag 1 is absent.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cid, 0);
        if (null != this.cName) {
            jceOutputStream.write(this.cName, 1);
        }
        if (null != this.cDesc) {
            jceOutputStream.write(this.cDesc, 2);
        }
        jceOutputStream.write(this.cStatus, 3);
        if (null != this.uName) {
            jceOutputStream.write(this.uName, 4);
        }
        jceOutputStream.write(this.ownerUId, 5);
        jceOutputStream.write(this.eStatus, 6);
    }

    static int cache_cStatus = 0;

    /**
     * Every tag is read as optional. Each int call passes the current field as the value to keep
     * when its tag is missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.cid = jceInputStream.read(this.cid, 0, false);
        this.cName = jceInputStream.readString(1, false);
        this.cDesc = jceInputStream.readString(2, false);
        this.cStatus = jceInputStream.read(this.cStatus, 3, false);
        this.uName = jceInputStream.readString(4, false);
        this.ownerUId = jceInputStream.read(this.ownerUId, 5, false);
        this.eStatus = jceInputStream.read(this.eStatus, 6, false);
    }

}
