/*
 * Retry hook that ContentReloadClickListener calls when the reload view is clicked.
 */
package ralmevel.view.view;

public interface ReloadCallback {
    void onRetry();
}
