package ralmevel.view.fragment.remind;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * Answer to "switch to text?": on confirm the recording is dropped and the text panel shows.
 */
class TextSwitchListener implements ConfirmCancelCallback {

    final LayerSwitchClickListener owner;

    TextSwitchListener(LayerSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result == ConfirmCancelDialogResult.Confirm) {
            owner.owner.isVoiceMode = false;
            owner.owner.updateInputMode();
        }
    }
}
