/*
 * Serializes a request for one RId made of a CommonInput and two lists of GF_MEMBER structs,
 * DelMembers and AddMembers, at JCE tags 0 to 3. writeTo omits null lists. readFrom decodes the
 * tags in order, using static prototype lists, built on first use and shared by all instances,
 * that each hold one GF_MEMBER so the reader decodes struct elements.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureGFUpdateMember extends JceStruct {

    static CommonInput cacheComInput;
    /**
     * These are static, so the prototypes are shared across all instances and are never rebuilt
     * once set.
     */
    static ArrayList cacheDelMembers;
    static ArrayList cacheAddMembers;

    public CommonInput comInput = null;
    public long RId = 0;
    public ArrayList DelMembers = null;
    public ArrayList AddMembers = null;

    public CSESecureGFUpdateMember() {
    }

    public CSESecureGFUpdateMember(CommonInput comInput,long RId,ArrayList DelMembers,ArrayList AddMembers) {
        this.comInput = comInput;
        this.RId = RId;
        this.DelMembers = DelMembers;
        this.AddMembers = AddMembers;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        os.write(RId, 1);
        // Each list is checked separately, so sending only additions or only removals leaves just
        // one of tags 2 and 3 in the stream.
        if (DelMembers != null) {
            os.write(DelMembers, 2);
        }
        if (AddMembers != null) {
            os.write(AddMembers, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);
        RId = is.read(RId, 1, false);

        if (cacheDelMembers == null) {
            cacheDelMembers = new ArrayList();
            // sample element tells the reader the list's element type
            cacheDelMembers.add(new GF_MEMBER());
        }
        DelMembers = (ArrayList) is.read(cacheDelMembers, 2, false);

        if (cacheAddMembers == null) {
            cacheAddMembers = new ArrayList();
            // A GF_MEMBER prototype again, so AddMembers decodes as a list of structs in the same
            // way as DelMembers.
            cacheAddMembers.add(new GF_MEMBER());
        }
        AddMembers = (ArrayList) is.read(cacheAddMembers, 3, false);
    }

}
