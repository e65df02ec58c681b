/*
 * Encodes and decodes a JCE struct with an optional CommonInput at tag 0, the int UId at tag 1 and
 * the string deviceId at tag 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureStaffAPInfoGet extends JceStruct
{
    public CommonInput comInput;
    public int UId;
    public String deviceId;

    public CSESecureStaffAPInfoGet()
    {
        this.comInput = null;
        this.UId = 0;
        // deviceId starts as an empty string rather than null, so a default instance still writes
        // tag 2. The tag is dropped only when deviceId is explicitly set to null through the
        // constructor or the field.
        this.deviceId = "";
    }

    public CSESecureStaffAPInfoGet(CommonInput comInput, int UId, String deviceId)
    {
        this.comInput = comInput;
        this.UId = UId;
        this.deviceId = deviceId;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        _os.write(this.UId, 1);
        if (this.deviceId != null) {
            _os.write(this.deviceId, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        this.UId = _is.read(this.UId, 1, false);

        this.deviceId = _is.readString(2, false);
    }
    static CommonInput cache_comInput;
}
