package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The clear button beside the staff editor's QQ号 input.
 */
class ClearQqListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    ClearQqListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.qqInput.setText("");
    }
}
