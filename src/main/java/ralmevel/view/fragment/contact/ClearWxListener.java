package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The clear button beside the staff editor's 微信号 input.
 */
class ClearWxListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    ClearWxListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.wxInput.setText("");
    }
}
