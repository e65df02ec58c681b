/*
 * Waits for the first layout of the image view, unregisters itself so it runs only once, then
 * builds the clip view using the image view's top position as its offset.
 */
package ralmevel.view.fragment.common;

import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final FragmentClipPhoto owner;

    ClipLayoutListener(FragmentClipPhoto owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.srcPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int topOffset = owner.srcPic.getTop();
        owner.showClipView(topOffset);
    }
}
