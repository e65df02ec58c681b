package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;

/**
 * Handles one kind of remind reply: RemindManager reads the reply's ReturnValue through it, then
 * hands it the reply, the request's tag value and the error text (null on success).
 */
interface RemindResponseHandler {
    ReturnValue getReturnValue(Object response);

    void onCallback(Object response, Object argument, String errMsg);
}
