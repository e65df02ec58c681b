package ralmevel.controller.mgr.account;

/**
 * The user's status in a corp: 0, 1 and 4 joined, 2 must apply, 3 locked, 5 waiting for review,
 * 6 rejected.
 */
public interface JoinStatusCallback {
	void onStatusChanged(int status);

	void onError(String errorMsg);
}
