package ralmevel.view.fragment.daily;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Works out the keyboard state on every layout pass. The shared listening flag keeps the previous
 * state between passes.
 */
final class KeyboardVisibilityListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    final View rootView;
    final KeyboardCallback callback;

    KeyboardVisibilityListener(View rootView,
                               KeyboardCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
//r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);
        // the keyboard counts as open unless more than 80% of the view height is visible
        double visibleRatio = (double) (r.bottom - r.top) / rootView.getHeight();
        // Example: 1500 visible px of a 2000 px view gives a ratio of 0.75, so the keyboard counts
        // as open.
        boolean isOpen = !(visibleRatio > 0.8);
        callback.onKeyboardVisibilityChanged(isOpen);
        // onKeyboardHidden fires only when the state goes from open to closed, so it runs once per
        // close.
        if (KeyboardLayoutHelper.listening && !isOpen){
            callback.onKeyboardHidden();
        }
        KeyboardLayoutHelper.listening = isOpen;
    }
}
