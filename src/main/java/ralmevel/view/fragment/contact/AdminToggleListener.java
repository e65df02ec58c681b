package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

/**
 * The staff editor's admin toggle: switches the role between member and admin. An existing
 * member's role is saved at once (the editor hears the result as StaffSaveCallback); a new one
 * takes it with the add.
 */
class AdminToggleListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    AdminToggleListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.toggleRole();
        if (ContactDataContext.viewMode == 1) {
            new StaffSyncTask().editStaff(editor, editor.corpId, editor.uid, editor.role);
        }
    }
}
