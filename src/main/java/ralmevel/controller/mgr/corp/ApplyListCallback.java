package ralmevel.controller.mgr.corp;

import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;

/**
 * Result of the join manager's requestApplyList.
 */
public interface ApplyListCallback {
	void onApplyListLoaded(SCESecureOrgEmpGetApplyList resp);

	void onRequestFailed(String msg);
}
