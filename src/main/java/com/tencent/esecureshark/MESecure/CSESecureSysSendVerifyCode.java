/*
 * Builds a verify-code request from a CommonInput under tag 0 and a mobile string under tag 1.
 * readFrom decodes the same tags in the same order that writeTo emits them.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureSysSendVerifyCode extends JceStruct
{
    static CommonInput   cache_comInput;
    public CommonInput   comInput   = null;
    public String        mobile = "";

    public CSESecureSysSendVerifyCode()
    {
    }

    /**
     * The argument comInport is stored in the comInput field.
     */
    public CSESecureSysSendVerifyCode(CommonInput comInport, String mobile)
    {
    	this.comInput = comInport;
        this.mobile = mobile;
    }

    /**
     * A null comInput or mobile is left out of the stream instead of being written as empty.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        if (null != mobile)
        {
        	_os.write(mobile, 1);
        }
    }

    public void readFrom(JceInputStream _is)
    {
    	// The template is shared across all instances and created only on the first read; it tells
    	// the stream which struct type to decode for tag 0.
    	if (cache_comInput == null) {
    		cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        mobile = _is.readString(1, false);
    }
}
