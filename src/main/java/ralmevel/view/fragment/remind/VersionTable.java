package ralmevel.view.fragment.remind;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * Answer to "switch to voice?": on confirm the typed text is dropped and the voice panel shows.
 */
class VersionTable implements ConfirmCancelCallback {

    final LayerSwitchClickListener owner;

    VersionTable(LayerSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result == ConfirmCancelDialogResult.Confirm) {
            owner.owner.isVoiceMode = true;
            owner.owner.updateInputMode();
        }
    }
}
