/*
 * Flags whether the item with id cid is locked, encoding the id under tag 0 and the boolean under
 * tag 1.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//是否加锁

public final class CL_lockItem extends JceStruct {
    public int cid = 0;
    /**
     * Defaults to true, so a fresh instance counts as locked unless set otherwise or read from a
     * stream that carries tag 1.
     */
    public boolean lock = true;

    public CL_lockItem() {
    }
    public CL_lockItem(int cid, boolean lock) {
        this.cid = cid;
        this.lock = lock;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.cid, 0);
        _os.write(this.lock, 1);
    }
    public void readFrom(JceInputStream _is) {
        this.cid = _is.read(this.cid, 0, false);
        this.lock = _is.read(this.lock, 1, false);
    }
}
