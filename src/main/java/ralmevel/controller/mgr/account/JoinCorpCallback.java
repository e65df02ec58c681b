package ralmevel.controller.mgr.account;

/**
 * Result of cancelling an application: with no corp left to wait for, the join wizard opens.
 */
public interface JoinCorpCallback {
	void onEnterWizard();

	void onJoinFailed(String errorMsg);
}
