/*
 * Outcome of a join request: the sent request with the server's answer on success, otherwise the
 * error text.
 */
package ralmevel.controller.mgr.account;

import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;

/**
 * Result of a join request (CorpManager.request).
 */
public interface CommonCallback {
	void onJoinSuccess(CSESecureUserJoinCorp request, SCESecureUserJoinCorp response);

	void onRequestError(String errorMsg);
}
