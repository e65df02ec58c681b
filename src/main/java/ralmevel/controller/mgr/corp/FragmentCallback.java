package ralmevel.controller.mgr.corp;

/**
 * Result of approving one applicant.
 */
public interface FragmentCallback {
	void onApproved(int uid);

	void onApproveError(String msg);
}
