package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The clear button beside the staff editor's 姓名 input.
 */
class ClearFullNameListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    ClearFullNameListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.fullNameInput.setText("");
    }
}
