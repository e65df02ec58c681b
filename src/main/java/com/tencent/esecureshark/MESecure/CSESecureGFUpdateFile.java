/*
 * Serializes a request for one RId made of a CommonInput and two lists of long ids, DelFileId and
 * AddFileId, at JCE tags 0 to 3. writeTo skips any null member. readFrom reads the tags back in
 * ascending order, reusing lazily built static prototype lists so the reader knows both lists hold
 * longs.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSESecureGFUpdateFile extends JceStruct {

    static CommonInput cacheComInput;
    /**
     * There is one prototype per tag even though both hold a Long; each is built once on first use
     * and then shared by all instances.
     */
    static ArrayList cacheDelFileId;
    static ArrayList cacheAddFileId;

    public CommonInput comInput = null;
    public long RId = 0;
    public ArrayList DelFileId = null;
    public ArrayList AddFileId = null;

    public CSESecureGFUpdateFile() {
    }

    public CSESecureGFUpdateFile(CommonInput comInput,long RId,ArrayList DelFileId,ArrayList AddFileId) {
        this.comInput = comInput;
        this.RId = RId;
        this.DelFileId = DelFileId;
        this.AddFileId = AddFileId;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (comInput != null) {
            os.write(comInput, 0);
        }
        os.write(RId, 1);
        if (DelFileId != null) {
            os.write(DelFileId, 2);
        }
        // The two lists are independent, so either may be null and is then absent from the stream
        // while the other is still written.
        if (AddFileId != null) {
            os.write(AddFileId, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cacheComInput == null) {
            cacheComInput = new CommonInput();
        }
        comInput = (CommonInput) is.read(cacheComInput, 0, false);

        RId = is.read(RId, 1, false);

        if (cacheDelFileId == null) {
            cacheDelFileId = new ArrayList();
            // sample element tells the reader the list's element type
            cacheDelFileId.add(Long.valueOf(0));
        }
        DelFileId = (ArrayList) is.read(cacheDelFileId, 2, false);

        if (cacheAddFileId == null) {
            cacheAddFileId = new ArrayList();
            // This uses the same Long prototype as DelFileId, so tag 3 decodes as a list of longs
            // too.
            cacheAddFileId.add(Long.valueOf(0));
        }
        AddFileId = (ArrayList) is.read(cacheAddFileId, 3, false);
    }

}
