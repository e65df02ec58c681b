/*
 * Receives the outcome of a corp destroy request from CorpManager.
 */
package ralmevel.controller.mgr.corp;

/**
 * Result of CorpManager.destroyCorp.
 */
public interface CorpDestroyCallback {
	void onDestroySuccess();

	void onDestroyFailed(String errMessage);
}
