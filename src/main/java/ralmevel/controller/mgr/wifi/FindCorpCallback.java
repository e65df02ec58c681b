/*
 * Receives the find-corp response for scanned access points, or an error message.
 */
package ralmevel.controller.mgr.wifi;

import com.tencent.esecureshark.MESecure.SCESecureWifiFindCorp;

public interface FindCorpCallback {
	void onResult(SCESecureWifiFindCorp requestResult);
    void onError(String message);
}
