/*
 * Carries one optional Story_Get_01 struct under JCE tag 0. It is skipped on write when null and
 * decoded on read through a static template made on first use.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 通过id获取施组的请求、返回
 */
public final class SCESecureTaskGetStoryById extends JceStruct {

	public Story_Get_01 Story = null;

	public SCESecureTaskGetStoryById() {
	}

	public SCESecureTaskGetStoryById(Story_Get_01 Story) {
		this.Story = Story;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != Story) {
			_os.write(Story, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		if (null == cache_Story) {
			cache_Story = new Story_Get_01();
		}
		// Story is overwritten by each read.
		this.Story = (Story_Get_01) _is.read(cache_Story, 0, false);
	}

	static Story_Get_01 cache_Story;
}
