package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The clear button beside the staff editor's 手机号码 input.
 */
class ClearMobileListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    ClearMobileListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.mobileInput.setText("");
    }
}
