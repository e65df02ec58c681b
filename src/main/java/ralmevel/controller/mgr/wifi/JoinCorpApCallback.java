/*
 * Receives the joined-corp access point response, or an error message.
 */
package ralmevel.controller.mgr.wifi;

import com.tencent.esecureshark.MESecure.SCESecureWifiGetJoinCorpAp;

public interface JoinCorpApCallback {
	void onResult(SCESecureWifiGetJoinCorpAp requestResult);
    void onError(String message);
}
