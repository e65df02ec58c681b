/*
 * Registers a global layout listener on an activity's window so that keyboard visibility changes
 * reach a callback.
 */
package ralmevel.view.fragment.daily;

import android.app.Activity;
import android.view.View;

public final class KeyboardLayoutHelper {
    public static boolean listening = false;

    public static void observeLayout(final Activity activity, final KeyboardCallback keyboardCallback)
    {
        View rootView = activity.getWindow().getDecorView();
        // Each call adds another listener to the decor view, and none is removed here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(rootView, keyboardCallback));
    }
}
