/*
 * Carries two optional maps, vRealPercents under JCE tag 0 and vPlanPercnets under tag 1. The
 * decode templates make each map keyed by Long with Integer values. writeTo skips a null map, and
 * readFrom reads both tags back in the same order.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取项目进度和计划比例对比记录的请求、返回。
 */
public final class SCESecureTaskGetProjectPercentLog extends JceStruct {

	public java.util.Map vRealPercents = null;
	public java.util.Map vPlanPercnets = null;

	public SCESecureTaskGetProjectPercentLog() {
	}

	public SCESecureTaskGetProjectPercentLog(java.util.Map vRealPercents,
			java.util.Map vPlanPercnets) {
		this.vRealPercents = vRealPercents;
		this.vPlanPercnets = vPlanPercnets;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != vRealPercents) {
			_os.write(vRealPercents, 0);
		}
		if (null != vPlanPercnets) {
			_os.write(vPlanPercnets, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_vRealPercents) {
			// The single 0-to-0 entry only tells the stream to decode keys as Long and values as
			// Integer. It is built once and shared across instances.
			cache_vRealPercents = new java.util.HashMap();
			Long realKey = new Long(0);
			Integer realValue = new Integer(0);
			cache_vRealPercents.put(realKey, realValue);
		}
		this.vRealPercents = (java.util.Map) _is.read(cache_vRealPercents, 0, false);
		if (null == cache_vPlanPercnets) {
			cache_vPlanPercnets = new java.util.HashMap();
			Long planKey = new Long(0);
			Integer planValue = new Integer(0);
			cache_vPlanPercnets.put(planKey, planValue);
		}
		this.vPlanPercnets = (java.util.Map) _is.read(cache_vPlanPercnets, 1, false);
	}

	static java.util.Map cache_vRealPercents;
	static java.util.Map cache_vPlanPercnets;
}
