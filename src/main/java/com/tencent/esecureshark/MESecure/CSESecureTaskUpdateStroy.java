/*
 * Pairs a story id with a replacement Story_New_01 record for JCE encoding, the id under tag 0 and
 * NewStroy under tag 1. StoryId is always written, and NewStroy only when non-null. readFrom reads
 * both tags as optional, building the record from a static prototype created on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskUpdateStroy extends JceStruct {
    public long StoryId = 0L;

    public Story_New_01 NewStroy = null;

    public CSESecureTaskUpdateStroy() {

    }

    public CSESecureTaskUpdateStroy(long StoryId, Story_New_01 NewStroy) {
        this.StoryId = StoryId;
        this.NewStroy = NewStroy;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.StoryId, 0);
        if (null != this.NewStroy) {
            _os.write(NewStroy, 1);
        }
    }

    /**
     * This field is shared by all instances, so the prototype is allocated only once per class.
     */
    static Story_New_01 cache_NewStroy;

    public void readFrom(JceInputStream _is) {
        this.StoryId = _is.read(this.StoryId, 0, false);
        if (null == cache_NewStroy) {
            cache_NewStroy = new Story_New_01();
        }
        this.NewStroy = (Story_New_01) _is.read(cache_NewStroy, 1, false);
    }
}
