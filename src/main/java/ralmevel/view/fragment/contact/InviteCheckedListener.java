package ralmevel.view.fragment.contact;

import android.widget.CompoundButton;

/**
 * The staff editor's "invite" box: when ticked, the name typed so far is kept for the invitation
 * text that goes out once the staff member is saved.
 */
class InviteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StaffDetailEditor editor;

    InviteCheckedListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        editor.pendingPhone = checked ? editor.fullNameInput.getText().toString() : null;
    }
}
