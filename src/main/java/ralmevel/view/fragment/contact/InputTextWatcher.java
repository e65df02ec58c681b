package ralmevel.view.fragment.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input dialog's text in the builder's inputText as the user types.
 */
class InputTextWatcher implements TextWatcher {
    final InputDialogBuilder builder;

    InputTextWatcher(InputDialogBuilder builder) {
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
