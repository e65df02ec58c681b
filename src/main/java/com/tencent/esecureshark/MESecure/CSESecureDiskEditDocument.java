/*
 * Encodes an edit of an existing document: its id, an integer edit mask, a new name, a member list
 * and a share flag, all behind the CommonInput header. writeTo emits tags 0 to 5 and leaves out
 * comInput, docName and member when they are null. readFrom reads them back in the same order. The
 * member list is decoded with DocumentMemberItem elements, taken from the sample in cache_member.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDiskEditDocument extends JceStruct {

    public CommonInput comInput = null;
    public long docId = 0;
    /**
     * Sent as is at tag 2, even when it is 0. writeTo does not consult its bits, so every non-null
     * field is still written.
     */
    public int editMask = 0;
    public String docName = "";
    public ArrayList member = null;
    public int shareflag = 0;

    public CSESecureDiskEditDocument() {
    }

    public CSESecureDiskEditDocument(CommonInput comInput, long docId, int editMask, String docName, ArrayList member, int shareflag) {
        this.comInput = comInput;
        this.docId = docId;
        this.editMask = editMask;
        this.docName = docName;
        this.member = member;
        this.shareflag = shareflag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
        jceOutputStream.write(this.editMask, 2);
        if (null != this.docName) {
            jceOutputStream.write(this.docName, 3);
        }
        // A null list leaves tag 4 off the wire, whereas an empty list is still written with zero
        // elements.
        if (null != this.member) {
            jceOutputStream.write(this.member, 4);
        }
        jceOutputStream.write(this.shareflag, 5);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
        this.editMask = jceInputStream.read(this.editMask, 2, false);
        this.docName = jceInputStream.readString(3, false);
        this.member = (ArrayList)jceInputStream.read(cache_member, 4, false);
        this.shareflag = jceInputStream.read(this.shareflag, 5, false);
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
