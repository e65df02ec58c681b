package ralmevel.view.fragment.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirm dialog's (hidden) input in the builder's inputText, which the confirm
 * callback receives.
 */
class ConfirmTextWatcher implements TextWatcher {
    final ConfirmDialogBuilder builder;

    ConfirmTextWatcher(ConfirmDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        builder.inputText = s.toString();
    }
}
