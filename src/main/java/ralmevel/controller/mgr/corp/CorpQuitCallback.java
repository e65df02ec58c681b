/*
 * Receives the outcome of a quit request; failures carry the parsed error message.
 */
package ralmevel.controller.mgr.corp;

/**
 * Result of CorpManager.quitCorp.
 */
public interface CorpQuitCallback {
	void onQuitSuccess();

	void onQuitFailed(String errMessage);
}
