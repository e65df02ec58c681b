/*
 * Holds the full record for one app as a JCE struct, with twelve fields on tags 0 to 11. writeTo
 * emits them in tag order and skips any null string or null sortId. readFrom reads the same tags
 * back, so a tag change on one side must be mirrored on the other and on every peer. The sortId
 * list is decoded through a static prototype list shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppFull extends JceStruct {

    public long appid = 0;

    public String name = "";

    public String icon = "";

    public String path = "";

    public String summary = "";

    public long score = 0;

    public long downloadtimes = 0;

    public int installflag = 0;

    public ArrayList sortId = null;

    public String sortname = "";

    public String welcome = "";

    public String appalias = "";

    public AppFull() {
    }

    public AppFull(long appid, String name, String icon, String path, String summary, long score, long downloadtimes, int installflag, ArrayList sortId, String sortname, String welcome, String appalias) {
        this.appid = appid;
        this.name = name;
        this.icon = icon;
        this.path = path;
        this.summary = summary;
        this.score = score;
        this.downloadtimes = downloadtimes;
        this.installflag = installflag;
        this.sortId = sortId;
        this.sortname = sortname;
        this.welcome = welcome;
        this.appalias = appalias;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.appid, 0);
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.icon) {
            _os.write(this.icon, 2);
        }
        if (null != this.path) {
            _os.write(this.path, 3);
        }
        if (null != this.summary) {
            _os.write(this.summary, 4);
        }
        _os.write(this.score, 5);
        _os.write(this.downloadtimes, 6);
        _os.write(this.installflag, 7);
        if (null != this.sortId) {
            _os.write(this.sortId, 8);
        }
        if (null != this.sortname) {
            _os.write(this.sortname, 9);
        }
        if (null != this.welcome) {
            _os.write(this.welcome, 10);
        }
        if (null != this.appalias) {
            _os.write(this.appalias, 11);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.appid = _is.read(this.appid, 0, false);
        this.name = _is.readString(1, false);
        this.icon = _is.readString(2, false);
        this.path = _is.readString(3, false);
        this.summary = _is.readString(4, false);
        // Numeric reads pass the current value as fallback, so an absent optional tag leaves the
        // field as it was; string reads pass no fallback.
        this.score = _is.read(this.score, 5, false);
        this.downloadtimes = _is.read(this.downloadtimes, 6, false);
        this.installflag = _is.read(this.installflag, 7, false);
        // The prototype list holding one Long zero tells the stream which element type to decode;
        // it is built on the first decode and then reused by every instance.
        if (null == cache_sortId) {
            cache_sortId = new ArrayList();
            Long sortIdElement = 0L;
            cache_sortId.add(sortIdElement);
        }
        this.sortId = (ArrayList) _is.read(cache_sortId, 8, false);
        this.sortname = _is.readString(9, false);
        this.welcome = _is.readString(10, false);
        this.appalias = _is.readString(11, false);
    }

    static int cache_installflag = 0;

    /**
     * Shared element-type template for sortId decoding, created lazily by readFrom.
     */
    static ArrayList cache_sortId = null;
}
