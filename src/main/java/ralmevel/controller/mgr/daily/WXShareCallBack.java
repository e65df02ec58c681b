/*
 * Receives the WX share response along with an error message string.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.SCESecureDlyCreateWXShare;

public interface WXShareCallBack {
    void onWXShareCreated(String errorMsg, SCESecureDlyCreateWXShare response);
}
