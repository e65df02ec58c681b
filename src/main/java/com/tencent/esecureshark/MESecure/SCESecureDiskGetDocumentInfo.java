/*
 * Carries a ReturnValue at tag 0 and a list at tag 1 through JCE serialization. writeTo skips null
 * fields and readFrom reads both tags as optional. The static prototypes decide which types are
 * built while decoding.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDiskGetDocumentInfo
    extends JceStruct
{

    public SCESecureDiskGetDocumentInfo()
    {
        retVal = null;
        docInfo = null;
    }

    public SCESecureDiskGetDocumentInfo(ReturnValue retVal, ArrayList docInfo)
    {
        this.retVal = null;
        this.docInfo = null;
        this.retVal = retVal;
        this.docInfo = docInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Only non-null fields produce output, so an instance made with the no-argument
        // constructor writes nothing.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(docInfo != null)
            jceoutputstream.write(docInfo, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        docInfo = (ArrayList)jceinputstream.read(cache_docInfo, 1, false);
    }

    public ReturnValue retVal;
    public ArrayList docInfo;
    static ReturnValue cache_retVal;
    static ArrayList cache_docInfo;

    static 
    {
        cache_retVal = new ReturnValue();
        // The single SC_DiskDocumentInfo in this prototype list makes readFrom decode docInfo
        // entries as that type.
        cache_docInfo = new ArrayList();
        SC_DiskDocumentInfo sc_diskdocumentinfo = new SC_DiskDocumentInfo();
        cache_docInfo.add(sc_diskdocumentinfo);
    }
}
