/*
 * Encodes a lookup of one file by id, carrying the CommonInput header at tag 0 and fileId at tag
 * 1. The header is omitted when null, while fileId is always written. readFrom leaves fileId
 * unchanged when tag 1 is absent.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureDiskGetFileInfo extends JceStruct {

    public CommonInput comInput = null;
    public long fileId = 0;

    public CSESecureDiskGetFileInfo() {
    }

    public CSESecureDiskGetFileInfo(CommonInput comInput, long fileId) {
        this.comInput = comInput;
        this.fileId = fileId;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.fileId, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.fileId = jceInputStream.read(this.fileId, 1, false);
    }

    /**
     * Prototype passed to read so that tag 0 decodes as a CommonInput.
     */
    static CommonInput cache_comInput = new CommonInput();
}
