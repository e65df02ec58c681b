/*
 * Reports an owner change: success, or failure with a message.
 */
package ralmevel.controller.mgr.corp;

/**
 * Result of CorpManager.changeOwner.
 */
public interface ChangeCallback {
	void onChangeSuccess();

	void onChangeFailure(String msg);
}
