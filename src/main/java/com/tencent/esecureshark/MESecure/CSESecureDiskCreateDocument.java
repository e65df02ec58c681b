/*
 * Encodes a request to create a document under a parent, carrying a name, a member list and an
 * integer share flag after the CommonInput header. writeTo emits tags 0 to 4 and omits comInput,
 * docName and member when they are null, while parentDocId and shareflag are always written.
 * readFrom reads the tags in the same order, and the single DocumentMemberItem in cache_member
 * makes the list decode into that element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDiskCreateDocument extends JceStruct {

    public CommonInput comInput = null;
    public String docName = "";
    /**
     * -1 goes out at tag 2 whenever the caller uses the no-argument constructor and never sets it,
     * and it is also what readFrom keeps when tag 2 is missing.
     */
    public long parentDocId = -1;
    public ArrayList member = null;
    public int shareflag = 0;

    public CSESecureDiskCreateDocument() {
    }

    public CSESecureDiskCreateDocument(CommonInput comInput, String docName, long parentDocId, ArrayList member, int shareflag) {
        this.comInput = comInput;
        this.docName = docName;
        this.parentDocId = parentDocId;
        this.member = member;
        this.shareflag = shareflag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        if (null != this.docName) {
            jceOutputStream.write(this.docName, 1);
        }
        jceOutputStream.write(this.parentDocId, 2);
        if (null != this.member) {
            jceOutputStream.write(this.member, 3);
        }
        jceOutputStream.write(this.shareflag, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docName = jceInputStream.readString(1, false);
        this.parentDocId = jceInputStream.read(this.parentDocId, 2, false);
        // The result is a raw ArrayList whose elements are DocumentMemberItem objects built from
        // the cache sample, so each element must be cast when it is used.
        this.member = (ArrayList)jceInputStream.read(cache_member, 3, false);
        this.shareflag = jceInputStream.read(this.shareflag, 4, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_member = new ArrayList();
    static int cache_shareflag = 0;

    static {
        // sample element so the decoder knows the list's element type
        DocumentMemberItem item = new DocumentMemberItem();
        cache_member.add(item);
    }
}
