/*
 * Serializes a ReturnValue at tag 0 and a list at tag 1 as a JCE struct. The element type of files
 * on decode is fixed only by the static prototype list; nothing in the field's raw ArrayList type
 * enforces it.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureDiskTryUpload
    extends JceStruct
{

    public SCESecureDiskTryUpload()
    {
        retVal = null;
        files = null;
    }

    public SCESecureDiskTryUpload(ReturnValue retVal, ArrayList files)
    {
        this.retVal = null;
        this.files = null;
        this.retVal = retVal;
        this.files = files;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null field is simply not written, so a reply with both fields null writes no tags at
        // all.
        if(retVal != null)
            jceoutputstream.write(retVal, 0);
        if(files != null)
            jceoutputstream.write(files, 1);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        retVal = (ReturnValue)jceinputstream.read(cache_retVal, 0, false);
        files = (ArrayList)jceinputstream.read(cache_files, 1, false);
    }

    public ReturnValue retVal;
    public ArrayList files;
    static ReturnValue cache_retVal;
    static ArrayList cache_files;

    static 
    {
        cache_retVal = new ReturnValue();
        // One DTU_File_Result sample sits in the prototype so the reader decodes each element at
        // tag 1 as that struct.
        cache_files = new ArrayList();
        DTU_File_Result dtu_file_result = new DTU_File_Result();
        cache_files.add(dtu_file_result);
    }
}
