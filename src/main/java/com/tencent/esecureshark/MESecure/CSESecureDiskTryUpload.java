/*
 * Encodes an upload attempt for a document, with the CommonInput header at tag 0, the document id
 * at tag 1 and a list of file entries at tag 2. writeTo leaves a null comInput or files off the
 * wire. readFrom reads the tags in the same order and decodes the list into DTU_File_Upload
 * elements, as set by the sample in cache_files.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureDiskTryUpload extends JceStruct {

    public CommonInput comInput = null;
    public long docId = 0;
    public ArrayList files = null;

    public CSESecureDiskTryUpload() {
    }

    public CSESecureDiskTryUpload(CommonInput comInput, long docId, ArrayList files) {
        this.comInput = comInput;
        this.docId = docId;
        this.files = files;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != this.comInput) {
            jceOutputStream.write(this.comInput, 0);
        }
        jceOutputStream.write(this.docId, 1);
        if (null != this.files) {
            jceOutputStream.write(this.files, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.comInput = (CommonInput)jceInputStream.read(cache_comInput, 0, false);
        this.docId = jceInputStream.read(this.docId, 1, false);
        // After decoding, the raw ArrayList holds DTU_File_Upload objects, so each element needs a
        // cast when it is read.
        this.files = (ArrayList)jceInputStream.read(cache_files, 2, false);
    }

    static CommonInput cache_comInput = new CommonInput();
    static ArrayList cache_files = new ArrayList();

    static {
        // sample element so the decoder knows the list's element type
        DTU_File_Upload upload = new DTU_File_Upload();
        cache_files.add(upload);
    }
}
