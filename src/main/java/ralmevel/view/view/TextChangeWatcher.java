/*
 * Adapts TextWatcher to TextChangeListener, passing the watched EditText and its whole current
 * text on every change; the before and after hooks do nothing.
 */
package ralmevel.view.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeWatcher implements TextWatcher {
    private final EditText editText;
    private final TextChangeListener listener;

    public TextChangeWatcher(EditText view, TextChangeListener listener) {
        this.editText = view;
        this.listener = listener;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called before afterTextChanged, with the text as it stands after the edit.
        this.listener.onTextChanged(this.editText, s.toString());
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
