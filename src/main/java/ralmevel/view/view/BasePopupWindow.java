/*
 * Adds nothing to PopupWindow; each of its three constructors passes its arguments straight to the
 * matching PopupWindow constructor.
 */
package ralmevel.view.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow() {
        super();
    }

    /**
     * The staff page's approval popup is built through this one.
     */
    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
