/*
 * Callback contract receiving a user's daily content response together with its result code.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;

public interface DailyContentListener {

	void onContentResult(String retVal, SCESecureDlyGetUserDailyContent content);

}
