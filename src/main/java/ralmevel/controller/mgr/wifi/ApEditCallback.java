/*
 * Receives an access point edit result, with its add flag, or an error.
 */
package ralmevel.controller.mgr.wifi;

public interface ApEditCallback {
	void onResult(boolean isAdd);
    void onError(String message);
}
