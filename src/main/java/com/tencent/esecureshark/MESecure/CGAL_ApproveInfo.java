/*
 * Carries one approval record under tags 0 to 8: corp id, name and description; user id, name and
 * mobile; a time; a status; and a free-text extra field. Every string is optional on the wire. The
 * two int ids, the long time and the int status are always written. The tag order in writeTo and
 * readFrom must stay in step.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CGAL_ApproveInfo extends JceStruct {
    static int cache_status;
    public int corp_id = 0;
    public String corp_name = "";
    public String corp_des = "";
    public int user_id = 0;
    public String user_name = "";
    public String user_mobile = "";
    public long time = 0;
    public int status = 0;
    public String other = "";

    public CGAL_ApproveInfo() {
    }
    /**
     * Strings passed in as null stay null, and writeTo then drops them instead of writing them
     * empty.
     */
    public CGAL_ApproveInfo(int corp_id, String corp_name, String corp_des, int user_id, String user_name, String user_mobile, long time, int status, String other) {
        this.corp_id = corp_id;
        this.corp_name = corp_name;
        this.corp_des = corp_des;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_mobile = user_mobile;
        this.time = time;
        this.status = status;
        this.other = other;
    }
    /**
     * Tags ascend from 0 to 8 in the same order readFrom uses. If a tag were changed on one side
     * only, that field would be missed or read into the wrong member.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.corp_id, 0);
        if (corp_name != null) {
            _os.write(this.corp_name, 1);
        }
        if (corp_des != null) {
            _os.write(this.corp_des, 2);
        }
        _os.write(this.user_id, 3);
        if (user_name != null) {
            _os.write(this.user_name, 4);
        }
        if (user_mobile != null) {
            _os.write(this.user_mobile, 5);
        }
        _os.write(this.time, 6);
        _os.write(this.status, 7);
        if (other != null) {
            _os.write(this.other, 8);
        }
    }
    /**
     * Reads follow writeTo's tags one for one. Status comes back as a plain int with no range
     * check in this code.
     */
    public void readFrom(JceInputStream _is) {
        this.corp_id = _is.read(this.corp_id, 0, false);
        this.corp_name = _is.readString(1, false);
        this.corp_des = _is.readString(2, false);
        this.user_id = _is.read(this.user_id, 3, false);
        this.user_name = _is.readString(4, false);
        this.user_mobile = _is.readString(5, false);
        this.time = _is.read(this.time, 6, false);
        this.status = _is.read(this.status, 7, false);
        this.other = _is.readString(8, false);
    }
}
