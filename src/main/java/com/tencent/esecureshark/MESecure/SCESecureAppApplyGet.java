/*
 * Reply struct carrying a ReturnValue, a list of application requests and a count on JCE tags 0 to
 * 2. The count is written and read on its own, and nothing in this code ties it to the size of the
 * list.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCESecureAppApplyGet extends JceStruct {

	public ReturnValue retVal = null; //返回结果
	public ArrayList vAppApplys = null; //返回包含的申请列表
	public long num = 0;     //详情个数

	public SCESecureAppApplyGet() {

	}

	public SCESecureAppApplyGet(ReturnValue retVal, ArrayList vAppApplys, long num) {
		this.retVal = retVal;
		this.vAppApplys = vAppApplys;
		this.num = num;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != retVal) {
			_os.write(retVal, 0);
		}
		if (null != vAppApplys) {
			_os.write(vAppApplys, 1);
		}
		_os.write(num, 2);
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_retVal) {
			cache_retVal = new ReturnValue();
		}
		retVal = (ReturnValue)_is.read(cache_retVal, 0, false);
		// The list prototype holds one AppApplySimple, so every element of tag 1 is decoded as
		// that type. It is created once and shared by all instances.
		if (null == cache_vAppApplys) {
			cache_vAppApplys = new ArrayList();
			AppApplySimple applySimple = new AppApplySimple();
			cache_vAppApplys.add(applySimple);
		}
		vAppApplys = (ArrayList)_is.read(cache_vAppApplys, 1, false);
		num = _is.read(num, 2, false);
	}

	static ReturnValue cache_retVal;
	static ArrayList cache_vAppApplys;
}
