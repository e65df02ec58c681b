/*
 * Serializes a request made of a CommonInput block, a long RId and a list of long ids to and from
 * the JCE tagged format. writeTo and readFrom use the same tags 0, 1 and 2, so a stream written by
 * one side decodes field for field on the other.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureGFDownFile extends JceStruct {

    static CommonInput cacheComInput;
    /**
     * Prototype list shared by all instances, built on the first readFrom and used only as a
     * template for decoding tag 2.
     */
    static ArrayList cacheVFileIds;

    public CommonInput comInput = null;
    public long RId = 0;
    public ArrayList vFileIds = null;

    public CSESecureGFDownFile() {
    }

    public CSESecureGFDownFile(CommonInput comInput,long RId,ArrayList vFileIds) {
        this.comInput = comInput;
        this.RId = RId;
        this.vFileIds = vFileIds;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // A null object is skipped, so its tag is simply absent from the output, while RId, being
        // primitive, is always written.
        if (comInput != null) {
            os.write(comInput, 0);
        }
        os.write(RId, 1);
        if (vFileIds != null) {
            os.write(vFileIds, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);

        // The current RId is passed as the fallback, so if tag 1 is missing a fresh object keeps
        // 0.
        RId = is.read(RId, 1, false);

        if (cacheVFileIds == null) {
            cacheVFileIds = new ArrayList();
            // sample element tells the reader the list's element type
            cacheVFileIds.add(Long.valueOf(0));
        }
        vFileIds = (ArrayList) is.read(cacheVFileIds, 2, false);
    }

}
