/*
 * Static shortcut that returns the shared CommonInput held on the DeviceInfo singleton.
 */
package ralmevel.model.data;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.DeviceInfo;

public class CommonInputHelper {

	public static CommonInput getCommonInput() {
		return DeviceInfo.getInstance().commonInput;
	}
}
