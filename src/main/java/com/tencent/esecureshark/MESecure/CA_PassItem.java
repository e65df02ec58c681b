/*
 * Wraps a single int corp id as a JCE struct, written and read under tag 0; the no-arg constructor
 * leaves it 0 until readFrom fills it.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CA_PassItem extends JceStruct {
    public int corpId = 0;

    public CA_PassItem() {
    }
    public CA_PassItem(int corpId) {
        this.corpId = corpId;
    }
    public void writeTo(JceOutputStream _os) {
        _os.write(this.corpId, 0);
    }
    public void readFrom(JceInputStream _is) {
        this.corpId = _is.read(this.corpId, 0, false);
    }
}
