/*
 * Pairs a group id with a replacement Group_New_01 record for JCE encoding, the id under tag 0 and
 * the record under tag 1. The id is always written, but the record only when non-null. On read,
 * both tags are optional and the record is decoded through a static prototype that is built on
 * first use and shared by all instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdateGroup extends JceStruct {
    public long GroupId = 0L;

    public Group_New_01 NewGroup = null;

    public CSESecureTaskUpdateGroup() {

    }

    public CSESecureTaskUpdateGroup(long GroupId, Group_New_01 NewGroup) {
        this.GroupId = GroupId;
        this.NewGroup = NewGroup;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.GroupId, 0);
        if (null != this.NewGroup) {
            _os.write(NewGroup, 1);
        }
    }

    static Group_New_01 cache_NewGroup;

    public void readFrom(JceInputStream _is) {
        this.GroupId = _is.read(this.GroupId, 0, false);
        if (null == cache_NewGroup) {
            cache_NewGroup = new Group_New_01();
        }
        this.NewGroup = (Group_New_01) _is.read(cache_NewGroup, 1, false);
    }
}
