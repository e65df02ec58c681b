/*
 * Notification request with four int ids (cid, uid, nid, num) and a nested CommonInput, serialized
 * under JCE tags 0 to 4. The nested struct is written only when set, and readFrom decodes it
 * through a static CommonInput template.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureReqNotify extends JceStruct
{

    public CSESecureReqNotify()
    {
        cid = 0;
        uid = 0;
        nid = 0;
        num = 0;
        // comInput starts null, so a default instance writes only the four ints.
        comInput = null;
    }

    public CSESecureReqNotify(int cidValue, int uidValue, int nidValue, int numValue, CommonInput commoninput)
    {
        cid = 0;
        uid = 0;
        nid = 0;
        num = 0;
        comInput = null;
        cid = cidValue;
        uid = uidValue;
        nid = nidValue;
        num = numValue;
        comInput = commoninput;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(cid, 0);
        jceoutputstream.write(uid, 1);
        jceoutputstream.write(nid, 2);
        jceoutputstream.write(num, 3);
        if(comInput != null)
            jceoutputstream.write(comInput, 4);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream)
    {
        cid = jceinputstream.read(cid, 0, false);
        uid = jceinputstream.read(uid, 1, false);
        nid = jceinputstream.read(nid, 2, false);
        num = jceinputstream.read(num, 3, false);
        // The template is built lazily and shared by all instances; the stream reads tag 4 against
        // it, and the result is cast back to CommonInput.
        if(cache_comInput == null)
            cache_comInput = new CommonInput();
        comInput = (CommonInput)jceinputstream.read(cache_comInput, 4, false);
    }

    public int cid;
    public int uid;
    public int nid;
    public int num;
    public CommonInput comInput;
    static CommonInput cache_comInput;
}
