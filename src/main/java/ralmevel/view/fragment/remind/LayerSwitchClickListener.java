/*
 * Handles taps on the voice and text tabs of the reminder form by setting owner.isVoiceMode and
 * refreshing the input area through updateInputMode. Tapping the mode that is already active does
 * nothing. Leaving a mode that already holds content does not switch at once; it shows a
 * confirmation dialog and gives that dialog a listener built from this object.
 */
package ralmevel.view.fragment.remind;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.view.lock.FileUtils;

class LayerSwitchClickListener implements View.OnClickListener {

    final FragmentRemindCreate owner;

    LayerSwitchClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        int id = view.getId();

        // The first two branches absorb taps on the active mode, so the later branches only see
        // real switches.
        if (id == R.id.layer_voice_selected && owner.isVoiceMode) {
            // Skip
        }
        else if (id == R.id.layer_text_selected && !owner.isVoiceMode) {
            // Skip
        }
        else if (id == R.id.layer_voice_selected) {
            String content = owner.contentInput.getText().toString().trim();
            if (FileUtils.isNotBlank(content)) {
                owner.showConfirmDialog("切换语音", "切换到语音将放弃已输入的文字内容，是否继续？", null, null, new VersionTable(this));
            }
            else {
                owner.isVoiceMode = true;
                owner.updateInputMode();
            }
        }
        else if (id == R.id.layer_text_selected) {
            if (owner.voiceManager.hasVoiceContent()) {
                owner.showConfirmDialog("切换语音", "切换到文字将放弃已输入的语音内容，是否继续？", null, null, new TextSwitchListener(this));
            }
            else {
                owner.isVoiceMode = false;
                owner.updateInputMode();
            }
        }
    }

}
