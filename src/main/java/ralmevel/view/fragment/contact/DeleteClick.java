package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * The staff detail's delete button: asks "确认删除员工吗?" and, once confirmed, has the detail send
 * the delete (its onResult with which 1).
 */
class DeleteClick implements View.OnClickListener, ConfirmCancelCallback {
    final StaffDetail detail;

    DeleteClick(StaffDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        detail.showConfirmDialog("删除员工", "确认删除员工吗?",
                detail.getString(com.tencent.ralmevel.R.string.ok),
                detail.getString(com.tencent.ralmevel.R.string.cancel), this);
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result == ConfirmCancelDialogResult.Confirm) {
            detail.onResult(null, 1, 0, null);
        }
    }
}
