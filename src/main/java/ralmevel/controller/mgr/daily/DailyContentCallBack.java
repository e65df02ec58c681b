/*
 * Receives a user's daily content response along with an error message string.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.SCESecureDlyGetUserDailyContent;

public interface DailyContentCallBack {
    void onDailyContent(String errorMsg, SCESecureDlyGetUserDailyContent content);
}
