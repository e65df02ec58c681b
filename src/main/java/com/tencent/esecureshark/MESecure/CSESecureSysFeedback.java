/*
 * Serializes a JCE struct carrying an optional CommonInput at tag 0 and two strings, type and
 * content, at tags 1 and 2.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysFeedback extends JceStruct
{
    public CommonInput comInput;
    public String type;
    public String content;

    public CSESecureSysFeedback()
    {
        this.comInput = null;
        this.type = "";
        this.content = "";
    }

    public CSESecureSysFeedback(CommonInput comInput, String type, String content)
    {
        this.comInput = comInput;
        this.type = type;
        this.content = content;
    }

    public void writeTo(JceOutputStream _os)
    {
        if (this.comInput != null) {
            _os.write(this.comInput, 0);
        }
        // Each string is written only when non-null. With the empty-string defaults from the
        // no-arg constructor, both tags 1 and 2 are emitted.
        if (this.type != null) {
            _os.write(this.type, 1);
        }
        if (this.content != null) {
            _os.write(this.content, 2);
        }
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_comInput == null) {
            cache_comInput = new CommonInput();
        }
        this.comInput = ((CommonInput)_is.read(cache_comInput, 0, false));

        // Reads follow the write order, tag 1 then tag 2, and both are optional string reads.
        this.type = _is.readString(1, false);

        this.content = _is.readString(2, false);
    }
    static CommonInput cache_comInput;
}
