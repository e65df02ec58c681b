package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The clear button beside the staff editor's 邮箱 input.
 */
class ClearMailListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    ClearMailListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.mailInput.setText("");
    }
}
