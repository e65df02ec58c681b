/*
 * Pairs a ReturnValue at tag 0 with one DGFI_File_ForShow struct at tag 1 for JCE encoding. Both
 * fields are optional on the wire: writeTo omits nulls, and readFrom passes false for the required
 * flag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SCESecureDiskGetFileInfo
    extends JceStruct
{

    public SCESecureDiskGetFileInfo()
    {
        retVal = null;
        fileInfo = null;
    }

    public SCESecureDiskGetFileInfo(ReturnValue retVal, DGFI_File_ForShow fileInfo)
    {
        this.retVal = null;
        this.fileInfo = null;
        this.retVal = retVal;
        this.fileInfo = fileInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(fileInfo != null)
            jceoutputstream.write(fileInfo, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        // The cache objects serve only as type templates, telling the reader which struct to
        // decode under each tag.
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        fileInfo = (DGFI_File_ForShow)jceinputstream.read(cache_fileInfo, 1, false);
    }

    public ReturnValue retVal;
    public DGFI_File_ForShow fileInfo;
    static ReturnValue cache_retVal;
    static DGFI_File_ForShow cache_fileInfo;

    static 
    {
        // Created once at class load, so every readFrom call on every instance shares the same two
        // templates.
        cache_retVal = new ReturnValue();
        cache_fileInfo = new DGFI_File_ForShow();
    }
}
