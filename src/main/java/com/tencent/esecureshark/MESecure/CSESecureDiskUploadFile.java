/*
 * Encodes a document id plus a list of file ids after the CommonInput header, at tags 1, 2 and 0
 * respectively. writeTo skips a null comInput or fileIds and always writes docId. readFrom reads
 * the tags back in ascending order and decodes the ids as Long, following the sample in
 * cache_fileIds.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDiskUploadFile extends JceStruct {

    public CommonInput comInput = null;
    public long docId = 0;
    public ArrayList fileIds = null;

    public CSESecureDiskUploadFile() {
    }

    public CSESecureDiskUploadFile(CommonInput comInput, long docId, ArrayList fileIds) {
        this.comInput = comInput;
        this.docId = docId;
        this.fileIds = fileIds;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
        if (null != this.fileIds) {
            jceOutputStream.write(this.fileIds, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
        // The raw list comes back holding Long elements, so callers cast each one rather than
        // assume int.
        this.fileIds = (ArrayList)jceInputStream.read(cache_fileIds, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_fileIds = new ArrayList();

    static {
        // sample element so the decoder knows the list's element type
        Long id = 0L;
        cache_fileIds.add(id);
    }
}
