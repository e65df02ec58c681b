/*
 * Encodes and decodes a JCE struct with a ReturnValue at tag 0 and two untyped lists at tags 1 and
 * 2. writeTo emits each non-null field under its tag, and readFrom reads the same tags back. It
 * uses static prototype objects to learn which element type each list holds, so the tags in both
 * methods must stay identical.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDiskGetDocument
    extends JceStruct
{

    public SCESecureDiskGetDocument()
    {
        retVal = null;
        subDoc = null;
        subFile = null;
    }

    public SCESecureDiskGetDocument(ReturnValue retVal, ArrayList subDoc, ArrayList subFile)
    {
        this.retVal = null;
        this.subDoc = null;
        this.subFile = null;
        this.retVal = retVal;
        this.subDoc = subDoc;
        this.subFile = subFile;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null fields are left out of the stream entirely rather than written as empty, so a
        // reader sees those tags as absent.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(subDoc != null)
            jceoutputstream.write(subDoc, 1);
        if(subFile != null)
            jceoutputstream.write(subFile, 2);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        // The raw ArrayList cast checks nothing; the elements' real type comes from cache_subDoc.
        subDoc = (ArrayList)jceinputstream.read(cache_subDoc, 1, false);
        subFile = (ArrayList)jceinputstream.read(cache_subFile, 2, false);
    }

    public ReturnValue retVal;
    public ArrayList subDoc;
    public ArrayList subFile;
    static ReturnValue cache_retVal;
    static ArrayList cache_subDoc;
    static ArrayList cache_subFile;

    static 
    {
        cache_retVal = new ReturnValue();
        // Each prototype list holds one sample element because the JCE reader takes the element
        // type from it. subDoc decodes as SC_DiskDocumentInfo items and subFile as
        // DGD_File_ForShow items.
        cache_subDoc = new ArrayList();
        SC_DiskDocumentInfo sc_diskdocumentinfo = new SC_DiskDocumentInfo();
        cache_subDoc.add(sc_diskdocumentinfo);
        cache_subFile = new ArrayList();
        DGD_File_ForShow dgd_file_forshow = new DGD_File_ForShow();
        cache_subFile.add(dgd_file_forshow);
    }
}
