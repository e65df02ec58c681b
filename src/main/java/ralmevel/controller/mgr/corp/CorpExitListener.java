package ralmevel.controller.mgr.corp;

/**
 * Cancel (destroy) and quit results as the corp management page takes them.
 */
public interface CorpExitListener {
	void onCancelSuccess();

	void onCancelFailed(String cause);

	void onQuitSuccess();

	void onQuitFailed(String cause);
}
