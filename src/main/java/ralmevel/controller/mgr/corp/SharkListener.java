package ralmevel.controller.mgr.corp;

/**
 * Result of a corp setting save (join mode, address, homesite).
 */
public interface SharkListener {
	void onSaveSuccess(boolean result);

	void onSaveFailed(String msg);
}
