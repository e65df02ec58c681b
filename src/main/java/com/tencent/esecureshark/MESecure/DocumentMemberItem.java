/*
 * Pairs memberId and memberType as two ints at tags 0 and 1, both written on every call and read
 * back with the current values as defaults.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DocumentMemberItem extends JceStruct {
    static int cache_memberType = 0;
    public int memberId = 0;
    public int memberType = 0;

    public DocumentMemberItem() {
    }

    public DocumentMemberItem(int memberId, int memberType) {
        this.memberId = memberId;
        this.memberType = memberType;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // With no null checks, a default instance still writes tag 0 and tag 1 with value 0.
        jceoutputstream.write(memberId, 0);
        jceoutputstream.write(memberType, 1);
    }

    public void readFrom(JceInputStream jceinputstream) {
        memberId = jceinputstream.read(memberId, 0, false);
        memberType = jceinputstream.read(memberType, 1, false);
    }
}
