package ralmevel.controller.mgr.apply;

/**
 * Result of approving or denying one join application (employee.ApplyManager).
 */
public interface FragmentCallback {
	void onApplyAccepted(int uid);

	void onApplyRejected(int uid);

	void onApplyError(String errorMsg);
}
