/*
 * Encodes three strings, two ints and a long at fixed tags, plus two lists: WXShareMemberItem
 * elements at tag 5 and Long file ids at tag 6. readFrom relies on the static list templates built
 * in the static block at the bottom to learn each list's element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CS_WXShareInfo extends JceStruct {
    static int cache_appId = 0;
    static int cache_shareWay = 0;
    /**
     * Raw list templates; they stay null until the static block at the end of the class fills
     * them.
     */
    static ArrayList cache_member;
    static ArrayList cache_fileIds;
    public String desc = "";
    public String data = "";
    public int appId = 0;
    public long validTime = 0L;
    public int shareWay = 0;
    public ArrayList member = null;
    public ArrayList fileIds = null;
    public String title = "";

    public CS_WXShareInfo() {
    }

    public CS_WXShareInfo(String desc, String data, int appId, long validTime, int shareWay, ArrayList member, ArrayList fileIds, String title) {
        this.desc = desc;
        this.data = data;
        this.appId = appId;
        this.validTime = validTime;
        this.shareWay = shareWay;
        this.member = member;
        this.fileIds = fileIds;
        this.title = title;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        if (desc != null)
            jceoutputstream.write(desc, 0);
        if (data != null)
            jceoutputstream.write(data, 1);
        jceoutputstream.write(appId, 2);
        jceoutputstream.write(validTime, 3);
        jceoutputstream.write(shareWay, 4);
        // Null lists omit tags 5 and 6, while an empty non-null list is still passed to write.
        if (member != null)
            jceoutputstream.write(member, 5);
        if (fileIds != null)
            jceoutputstream.write(fileIds, 6);
        if (title != null)
            jceoutputstream.write(title, 7);
    }

    public void readFrom(JceInputStream jceinputstream) {
        desc = jceinputstream.readString(0, false);
        data = jceinputstream.readString(1, false);
        appId = jceinputstream.read(appId, 2, false);
        validTime = jceinputstream.read(validTime, 3, false);
        shareWay = jceinputstream.read(shareWay, 4, false);
        member = (ArrayList) jceinputstream.read(cache_member, 5, false);
        fileIds = (ArrayList) jceinputstream.read(cache_fileIds, 6, false);
        title = jceinputstream.readString(7, false);
    }

    static {
        // Each template holds one element only to show the reader the element type, a
        // WXShareMemberItem for tag 5 and a Long for tag 6; for example fileIds written as 101 and
        // 102 at tag 6 decode as Long values.
        cache_member = new ArrayList();
        WXShareMemberItem memberItem = new WXShareMemberItem();
        cache_member.add(memberItem);
        cache_fileIds = new ArrayList();
        Long fileId = Long.valueOf(0L);
        cache_fileIds.add(fileId);
    }
}
