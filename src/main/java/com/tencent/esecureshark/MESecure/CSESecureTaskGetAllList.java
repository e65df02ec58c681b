/*
 * Pairs a CommonInput under tag 0 with a long Id under tag 1 for a list request. writeTo skips a
 * null comInput, and readFrom reads both tags in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CSESecureTaskGetAllList extends JceStruct
{
	static CommonInput   cache_comInput;
	public CommonInput   comInput   = null;
    public long          Id   = 0;

    public CSESecureTaskGetAllList()
    {
    }

    public CSESecureTaskGetAllList(CommonInput comInput, long Id)
    {
        this.comInput = comInput;
		this.Id = Id;
    }

    /**
     * Id is always written, even when the CommonInput is left out.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != comInput)
        {
            _os.write(comInput, 0);
        }
        _os.write(Id, 1);
    }

    public void readFrom(JceInputStream _is)
    {
    	// The shared template is built on the first read only and then used to decode tag 0.
    	if (cache_comInput == null) {
    		cache_comInput = new CommonInput();
        }
        comInput = (CommonInput)_is.read(cache_comInput, 0, false);
        Id = _is.read(Id, 1, false);
    }
}
