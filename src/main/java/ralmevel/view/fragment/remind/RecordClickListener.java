/*
 * Handles the button that starts a new recording: it hides the keyboard, resets the stored voice
 * file and puts the record view back into the Record state.
 */
package ralmevel.view.fragment.remind;

import android.view.View;

import ralmevel.view.fragment.remind.FragmentRemindCreate.RecordViewStatus;

class RecordClickListener implements View.OnClickListener {

    final FragmentRemindCreate owner;

    RecordClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboard(owner.titleInput);

        // 重置录音文件
        owner.voiceManager.reset();

        owner.recordStatus = RecordViewStatus.Record;
        owner.updateRecordViewState();
    }
}
