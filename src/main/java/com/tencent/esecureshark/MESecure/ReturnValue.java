/*
 * Generic result carrier. ret on tag 0 is always written and message on tag 1 only when non-null,
 * and readFrom reads both back without requiring either tag.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 一个通用的返回结果的基本定义
 */
public final class ReturnValue extends JceStruct {

	public int ret = 0;     //返回结果的类型,0 成功;1 失败
	public String message = "";  //返回结果的信息描述,如果成功,就是空串;如果失败,就是失败信息

	public ReturnValue() {
	}

	public ReturnValue(int ret, String message) {
		this.ret = ret;
		this.message = message;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(ret, 0);
		if (null != message) {
			_os.write(message, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		ret = _is.read(ret, 0, false);
		message = _is.readString(1, false);
	}
}
