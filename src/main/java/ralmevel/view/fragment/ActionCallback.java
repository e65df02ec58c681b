/*
 * A single no-argument callback, which DialogDismissListener runs after its dialog closes.
 */
package ralmevel.view.fragment;

public interface ActionCallback {
    	void onAction();
}
