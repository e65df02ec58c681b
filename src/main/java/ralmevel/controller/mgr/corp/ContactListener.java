package ralmevel.controller.mgr.corp;

/**
 * Face-to-face join room: opened, or failed to open.
 */
public interface ContactListener {
	void onOpened();

	void onError(String msg);

	void onRemoved(int uid);
}
