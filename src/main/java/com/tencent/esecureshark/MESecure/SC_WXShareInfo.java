/*
 * Describes one share and encodes it under JCE tags 0 to 11. It holds the share's text, app id,
 * creation and validity times, creator, way and status, plus a member list and a file list. The
 * two lists are decoded through static prototype lists: cache_member holds a WXShareMemberItem and
 * cache_files holds an SC_WXShare_File_ForShow. writeTo and readFrom keep the same ascending tag
 * order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SC_WXShareInfo extends JceStruct {
    public long shareId = 0L;
    public String desc = "";
    public String data = "";
    public int appId = 0;
    public long createTime = 0L;
    public long validTime = 0L;
    public int createUId = 0;
    public int shareWay = 0;
    public int shareStatus = 0;
    /**
     * Both lists start null, so a default instance writes neither tag 9 nor tag 10.
     */
    public ArrayList member = null;
    public ArrayList files = null;
    public String title = "";

    public SC_WXShareInfo() {
    }

    public SC_WXShareInfo(long shareId, String desc, String data, int appId, long createTime, long validTime, int createUId, int shareWay, int shareStatus, ArrayList member, ArrayList files, String title) {
        this.shareId = shareId;
        this.desc = desc;
        this.data = data;
        this.appId = appId;
        this.createTime = createTime;
        this.validTime = validTime;
        this.createUId = createUId;
        this.shareWay = shareWay;
        this.shareStatus = shareStatus;
        this.member = member;
        this.files = files;
        this.title = title;
    }

    /**
     * All seven primitives are written unconditionally, and the five reference fields only when
     * non-null. So new SC_WXShareInfo() emits tags 0 to 8 and 11, because desc, data and title
     * default to empty strings.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.shareId, 0);
        if (null != this.desc) {
            jceOutputStream.write(this.desc, 1);
        }
        if (null != this.data) {
            jceOutputStream.write(this.data, 2);
        }
        jceOutputStream.write(this.appId, 3);
        jceOutputStream.write(this.createTime, 4);
        jceOutputStream.write(this.validTime, 5);
        jceOutputStream.write(this.createUId, 6);
        jceOutputStream.write(this.shareWay, 7);
        jceOutputStream.write(this.shareStatus, 8);
        if (null != this.member) {
            jceOutputStream.write(this.member, 9);
        }
        if (null != this.files) {
            jceOutputStream.write(this.files, 10);
        }
        if (null != this.title) {
            jceOutputStream.write(this.title, 11);
        }
    }

    static int cache_appId = 0;
    static int cache_shareWay = 0;
    static int cache_shareStatus = 0;
    static ArrayList cache_member;
    static {
        // The single WXShareMemberItem serves only as a type sample for decoding tag 9.
        cache_member = new ArrayList();
        WXShareMemberItem memberItem = new WXShareMemberItem();
        cache_member.add(memberItem);
    }

    static ArrayList cache_files;
    static {
        // Likewise a type sample, here for the file list at tag 10.
        cache_files = new ArrayList();
        SC_WXShare_File_ForShow fileItem = new SC_WXShare_File_ForShow();
        cache_files.add(fileItem);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.shareId = jceInputStream.read(this.shareId, 0, false);
        this.desc = jceInputStream.readString(1, false);
        this.data = jceInputStream.readString(2, false);
        this.appId = jceInputStream.read(this.appId, 3, false);
        this.createTime = jceInputStream.read(this.createTime, 4, false);
        this.validTime = jceInputStream.read(this.validTime, 5, false);
        this.createUId = jceInputStream.read(this.createUId, 6, false);
        this.shareWay = jceInputStream.read(this.shareWay, 7, false);
        this.shareStatus = jceInputStream.read(this.shareStatus, 8, false);
        // The prototypes are passed instead of the instance fields, so the reader gets an element
        // type even when member or files is still null.
        this.member = (ArrayList) jceInputStream.read(cache_member, 9, false);
        this.files = (ArrayList) jceInputStream.read(cache_files, 10, false);
        this.title = jceInputStream.readString(11, false);
    }

}
