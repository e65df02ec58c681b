package ralmevel.view.dialog;

/**
 * Receives which button of a DialogConfirmCancel was pressed.
 */
public interface ConfirmCancelCallback {
    void onResult(DialogConfirmCancel.ConfirmCancelDialogResult result);
}
