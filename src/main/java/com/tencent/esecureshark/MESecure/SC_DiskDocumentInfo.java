/*
 * Describes one document or folder entry of a disk listing, with its member list, and encodes it
 * in the JCE tagged format under tags 0 to 8. writeTo and readFrom share the same tags in the same
 * ascending order. The member list is decoded with the help of a static one-element prototype list
 * built when the class loads.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Entity for document in disk
 */
public final class SC_DiskDocumentInfo extends JceStruct {

    public long docId = 0L;
    public String docName = "";
    public int docStatus = 0;
    public long parentDocId = 0L;
    public int creatorUId = 0;
    public long createTime = 0L;
    /**
     * Null by default, so a freshly built instance writes no tag 6.
     */
    public ArrayList member = null;
    public int shareflag = 0;
    public int fileCount = 0;

    public SC_DiskDocumentInfo() {
    }

    /**
     * Stores the given references as they are, so the member list is the caller's own object
     * rather than a copy.
     */
    public SC_DiskDocumentInfo(long docId, String docName, int docStatus, long parentDocId, int creatorUId, long createTime, ArrayList member, int shareflag, int fileCount) {
        this.docId = docId;
        this.docName = docName;
        this.docStatus = docStatus;
        this.parentDocId = parentDocId;
        this.creatorUId = creatorUId;
        this.createTime = createTime;
        this.member = member;
        this.shareflag = shareflag;
        this.fileCount = fileCount;
    }

    /**
     * Primitives are always written, while docName and member are skipped when null. For example,
     * new SC_DiskDocumentInfo() emits tags 0 to 5, 7 and 8.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.docId, 0);
        if (null != this.docName) {
            jceOutputStream.write(this.docName, 1);
        }
        jceOutputStream.write(this.docStatus, 2);
        jceOutputStream.write(this.parentDocId, 3);
        jceOutputStream.write(this.creatorUId, 4);
        jceOutputStream.write(this.createTime, 5);
        if (null != this.member) {
            jceOutputStream.write(this.member, 6);
        }
        jceOutputStream.write(this.shareflag, 7);
        jceOutputStream.write(this.fileCount, 8);
    }

    static int cache_docStatus = 0;
    static ArrayList cache_member;

    static {
        // The single DocumentMemberItem in this list tells the reader which element type to decode
        // for tag 6.
        cache_member = new ArrayList();
        DocumentMemberItem memberItem = new DocumentMemberItem();
        cache_member.add(memberItem);
    }

    static int cache_shareflag = 0;

    public void readFrom(JceInputStream jceInputStream) {
        this.docId = jceInputStream.read(this.docId, 0, false);
        this.docName = jceInputStream.readString(1, false);
        this.docStatus = jceInputStream.read(this.docStatus, 2, false);
        this.parentDocId = jceInputStream.read(this.parentDocId, 3, false);
        this.creatorUId = jceInputStream.read(this.creatorUId, 4, false);
        this.createTime = jceInputStream.read(this.createTime, 5, false);
        // The static prototype is passed here instead of this.member, because the reader needs a
        // sample element to know the element type.
        this.member = ((ArrayList) jceInputStream.read(cache_member, 6, false));
        this.shareflag = jceInputStream.read(this.shareflag, 7, false);
        this.fileCount = jceInputStream.read(this.fileCount, 8, false);
    }

}
