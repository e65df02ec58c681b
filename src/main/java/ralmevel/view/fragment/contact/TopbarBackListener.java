package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * The staff editor's back button: leaves without saving.
 */
class TopbarBackListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    TopbarBackListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.mainActivity.back();
    }
}
