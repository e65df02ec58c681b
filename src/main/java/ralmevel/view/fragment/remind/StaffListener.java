package ralmevel.view.fragment.remind;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps the title or content of a new remind within its limit: text typed past it is cut, and the
 * counter shows "length/limit".
 */
class StaffListener implements TextWatcher {

    final FragmentRemindCreate owner;
    private final int maxLength;
    private final TextView counter;
    private final EditText input;

    StaffListener(FragmentRemindCreate owner, int maxLength, TextView counter, EditText input) {
        this.owner = owner;
        this.maxLength = maxLength;
        this.counter = counter;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Cutting runs this watcher again with the text at the limit.
            s.delete(maxLength, s.length());
            input.setSelection(maxLength);
            return;
        }
        counter.setText(s.length() + "/" + maxLength);
    }
}
