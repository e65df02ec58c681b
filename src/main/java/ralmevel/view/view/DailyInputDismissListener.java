/*
 * On every dismissal, including the one that follows a post, passes the input field's current text
 * to the popup's callback.
 */
package ralmevel.view.view;

import android.widget.PopupWindow;

class DailyInputDismissListener implements PopupWindow.OnDismissListener {
    final DailyInputPopup popup;

    DailyInputDismissListener(DailyInputPopup popup) {
        this.popup = popup;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        popup.callback.onDismissed(popup.inputView.getText());
    }
}
