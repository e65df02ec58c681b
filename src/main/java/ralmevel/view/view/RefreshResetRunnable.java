/*
 * Scrolls the refresh header back from its current top margin by scrollDistance, requests a
 * redraw, and marks the layout NORMAL as soon as the scroll starts rather than when it ends.
 */
package ralmevel.view.view;

import android.widget.LinearLayout;

class RefreshResetRunnable implements Runnable {
    final RefreshLinearLayout layout;

    RefreshResetRunnable(RefreshLinearLayout layout) {
        this.layout = layout;
    }

    @Override // java.lang.Runnable
    public void run() {
        int topMargin = ((LinearLayout.LayoutParams) this.layout.refreshHeader.getLayoutParams()).topMargin;
        this.layout.scroller.startScroll(0, topMargin, 0, this.layout.scrollDistance);
        this.layout.invalidate();
        this.layout.status = RefreshLinearLayout.Status.NORMAL;
    }
}
