package ralmevel.view.fragment.account.joincorp;

import android.content.Context;

import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * Asks the admin to confirm refusing one join application (opened by a long press in the
 * application list); on confirm the listener gets the applicant's uid.
 */
public class JoinApproveDialog implements ConfirmCancelCallback {
    private final JoinApproveListener listener;
    private final int uid;

    public JoinApproveDialog(Context context, JoinApproveListener listener, int uid) {
        this.listener = listener;
        this.uid = uid;
    }

    public void show() {
        new DialogConfirmCancel("拒绝申请", "确定拒绝该成员的加入申请吗?", "拒绝", "取消", this).show();
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        if (result == ConfirmCancelDialogResult.Confirm && listener != null) {
            listener.onJoinResult(uid);
        }
    }
}
