/*
 * Forwards any click on a ContentReloadView to its reloadListener's onRetry, and does nothing
 * while no listener is set.
 */
package ralmevel.view.view;

import android.view.View;

class ContentReloadClickListener extends SafeClickListener {
    final ContentReloadView view;

    ContentReloadClickListener(ContentReloadView view) {
        this.view = view;
    }

    @Override // ralmevel.view.view.SafeClickListener
    public void onSafeClick(View clickedView) {
        if (this.view.reloadListener != null) {
            this.view.reloadListener.onRetry();
        }
    }
}
