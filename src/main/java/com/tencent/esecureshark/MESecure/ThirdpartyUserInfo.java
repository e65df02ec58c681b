/*
 * Holds a third-party user profile and maps it to JCE tags 0 to 9. It covers the user id,
 * nickname, sex, language, city, province, country, head image, subscribe time and client id.
 * writeTo skips any of the eight string fields that is null, and always writes the byte at tag 2
 * and the long at tag 8. ThirdpartyUserInfo_Get nests this struct at its tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ThirdpartyUserInfo extends JceStruct {
    public String UserId = "";
    public String nickname = "";
    /**
     * Kept as a byte, so it goes through the byte overloads of write and read.
     */
    public byte sex = 0;
    public String language = "";
    public String city = "";
    public String province = "";
    public String country = "";
    public String headimg = "";
    public long subscribetime = 0L;
    public String clientid = "";

    public ThirdpartyUserInfo() {
    }

    public ThirdpartyUserInfo(String UserId, String nickname, byte sex, String language, String city, String province, String country, String headimg, long subscribetime, String clientid) {
        this.UserId = UserId;
        this.nickname = nickname;
        this.sex = sex;
        this.language = language;
        this.city = city;
        this.province = province;
        this.country = country;
        this.headimg = headimg;
        this.subscribetime = subscribetime;
        this.clientid = clientid;
    }

    /**
     * Tags follow field order. For example, a profile with UserId set and every other string null
     * writes tags 0, 2 and 8.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.UserId) {
            jceOutputStream.write(this.UserId, 0);
        }
        if (null != this.nickname) {
            jceOutputStream.write(this.nickname, 1);
        }
        jceOutputStream.write(this.sex, 2);
        if (null != this.language) {
            jceOutputStream.write(this.language, 3);
        }
        if (null != this.city) {
            jceOutputStream.write(this.city, 4);
        }
        if (null != this.province) {
            jceOutputStream.write(this.province, 5);
        }
        if (null != this.country) {
            jceOutputStream.write(this.country, 6);
        }
        if (null != this.headimg) {
            jceOutputStream.write(this.headimg, 7);
        }
        jceOutputStream.write(this.subscribetime, 8);
        if (null != this.clientid) {
            jceOutputStream.write(this.clientid, 9);
        }
    }

    /**
     * The byte and long reads pass the current values as defaults. So if tag 2 or 8 is missing,
     * sex or subscribetime stays unchanged.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.UserId = jceInputStream.readString(0, false);
        this.nickname = jceInputStream.readString(1, false);
        this.sex = jceInputStream.read(this.sex, 2, false);
        this.language = jceInputStream.readString(3, false);
        this.city = jceInputStream.readString(4, false);
        this.province = jceInputStream.readString(5, false);
        this.country = jceInputStream.readString(6, false);
        this.headimg = jceInputStream.readString(7, false);
        this.subscribetime = jceInputStream.read(this.subscribetime, 8, false);
        this.clientid = jceInputStream.readString(9, false);
    }

}
