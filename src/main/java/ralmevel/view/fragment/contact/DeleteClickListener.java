/*
 * Shows a confirm dialog with this object as its callback, and only a Confirm answer builds the
 * delete request from the editor's uid and corp id and queues it. The request and its
 * SharkCallback are stored in the editor's fields before sending.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;
import com.tencent.ralmevel.R;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

/**
 * The staff editor's delete button: asks "确认删除员工吗?" and, once confirmed, deletes the member
 * (9205); the editor's handleResult takes the reply.
 */
class DeleteClickListener implements View.OnClickListener, ConfirmCancelCallback {
    final StaffDetailEditor editor;

    DeleteClickListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.showConfirmDialog("删除员工", "确认删除员工吗?", editor.getString(R.string.ok),
                editor.getString(R.string.cancel), this);
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result) {
        // Cancel or any other result sends nothing.
        if (result != ConfirmCancelDialogResult.Confirm) {
            return;
        }
        editor.deleteRequest = new CSESecureOrgEmpDel();
        editor.deleteRequest.uid = editor.uid;
        editor.deleteRequest.cid = editor.corpId;
        editor.deleteRequest.comInput = DeviceInfo.getInstance().commonInput;
        // Created before sendShark, so the callback passed with the request already wraps both the
        // editor and this request.
        editor.deleteTask = new SharkCallback(editor, editor.deleteRequest);
        PELMELIXContextInternal.getSharkQueue().sendShark(9205, editor.deleteRequest,
                new SCESecureOrgEmpDel(), PushManager.maxNoticeCount, editor.deleteTask);
    }
}
