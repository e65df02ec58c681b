/*
 * Serializes a record holding a CommonInput, a list of long ids, a list of GF_MEMBER structs and a
 * Desc string at JCE tags 0 to 3. writeTo leaves out any null field. readFrom decodes the tags in
 * the same order, using shared static prototype lists to tell the reader which element type each
 * list holds.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureGFRelease extends JceStruct {

    static CommonInput cacheComInput;
    static ArrayList cacheVFIds;
    static ArrayList cacheMembers;

    public CommonInput comInput = null;
    public ArrayList vFIds = null;
    public ArrayList Members = null;
    public String Desc = "";

    public CSESecureGFRelease() {
    }

    public CSESecureGFRelease(CommonInput comInput,ArrayList vFIds,ArrayList Members,String Desc) {
        this.comInput = comInput;
        this.vFIds = vFIds;
        this.Members = Members;
        this.Desc = Desc;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        if (vFIds != null) {
            os.write(vFIds, 1);
        }
        if (Members != null) {
            os.write(Members, 2);
        }
        // Desc starts as an empty string, so it is left out only when a caller or the constructor
        // sets it to null.
        if (Desc != null) {
            os.write(Desc, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);

        if (cacheVFIds == null) {
            cacheVFIds = new ArrayList();
            // sample element tells the reader the list's element type
            cacheVFIds.add(Long.valueOf(0));
        }
        vFIds = (ArrayList) is.read(cacheVFIds, 1, false);

        if (cacheMembers == null) {
            cacheMembers = new ArrayList();
            // A GF_MEMBER instance marks Members as a list of structs, just as the Long marks
            // vFIds as a list of longs.
            cacheMembers.add(new GF_MEMBER());
        }
        Members = (ArrayList) is.read(cacheMembers, 2, false);

        // readString takes no fallback, so Desc is replaced by whatever the call returns.
        Desc = is.readString(3, false);
    }

}
