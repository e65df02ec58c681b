/*
 * Receives the EditText and its full new text from TextChangeWatcher.
 */
package ralmevel.view.view;

import android.widget.EditText;

public interface TextChangeListener {
    void onTextChanged(EditText editText, String str);
}
