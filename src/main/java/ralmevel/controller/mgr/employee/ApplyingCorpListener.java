package ralmevel.controller.mgr.employee;

import com.tencent.esecureshark.MESecure.SCESecureUserFindApplyingCorp;

/**
 * Result of the lookup of the corp that the user has applied to.
 */
public interface ApplyingCorpListener {
	void onApplyingCorpFound(SCESecureUserFindApplyingCorp response);

	void onApplyingCorpFailed(String msg);
}
