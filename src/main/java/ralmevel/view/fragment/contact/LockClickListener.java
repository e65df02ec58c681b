package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;

/**
 * The staff editor's lock toggle: marks the member to be locked (status 3) or unlocked (0); the
 * lock is sent with the save.
 */
class LockClickListener implements View.OnClickListener {
    final StaffDetailEditor editor;

    LockClickListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        boolean locked = ((ToggleButton) view).isChecked();
        editor.pendingStatus = locked ? 3 : 0;
        editor.lockText.setText(locked ? R.string.contact_unlock : R.string.contact_lock);
    }
}
