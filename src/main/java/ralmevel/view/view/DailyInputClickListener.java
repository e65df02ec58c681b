/*
 * Dispatches clicks inside DailyInputPopup by view id; the popup's callback must be set first,
 * because it is used without a null check.
 */
package ralmevel.view.view;

import android.view.View;

import com.tencent.ralmevel.R;

class DailyInputClickListener implements View.OnClickListener {
    final DailyInputPopup popup;

    DailyInputClickListener(DailyInputPopup popup) {
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input:
                popup.callback.onInputClick();
                return;
            case R.id.post:
                // Post hides the keyboard, reports the text and then dismisses the popup, which
                // also fires onDismissed with the same text.
                popup.hideKeyboard(popup.inputView);
                popup.callback.onPost(popup.inputView.getText());
                popup.dismiss();
                return;
            default:
                return;
        }
    }
}
