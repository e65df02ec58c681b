package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.view.view.PhotoChooseDialog;

/**
 * The staff editor's portrait: offers camera or gallery; the result comes back to the editor's
 * onActivityResult.
 */
class PortraitClickListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    PortraitClickListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.photoPicker = new PhotoChooseDialog(editor.mainActivity, editor, true);
        editor.photoPicker.show();
    }
}
