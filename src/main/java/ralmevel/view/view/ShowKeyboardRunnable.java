/*
 * Asks the input method service to show the soft keyboard for the popup's input field;
 * DailyInputPopup posts this after requesting focus.
 */
package ralmevel.view.view;

import android.view.inputmethod.InputMethodManager;

import ralmevel.model.session.AppInfo;

class ShowKeyboardRunnable implements Runnable {
    final DailyInputPopup popup;

    ShowKeyboardRunnable(DailyInputPopup popup) {
        this.popup = popup;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((InputMethodManager) AppInfo.application.getSystemService("input_method")).showSoftInput(popup.inputView, 0);
    }
}
