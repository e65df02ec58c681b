/*
 * Receives the result of a confirm/cancel dialog about deleting one organization. Only a Confirm
 * result sends anything: a CSESecureOrgDel for the session's corporation and the stored orgId goes
 * through the shark queue under command 9202. The request and its SharkCallback are kept on the
 * fragment as deleteOrganRequest and deleteOrganTask. Any other result does nothing.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import com.tencent.esecureshark.MESecure.CSESecureOrgDel;
import com.tencent.esecureshark.MESecure.SCESecureOrgDel;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.dialog.DialogConfirmCancel.ConfirmCancelDialogResult;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class DeleteOrganConfirmListener implements ConfirmCancelCallback
{
    final FragmentAppAdminContactTableContact fragment;
    /**
     * The id of the organization to delete, fixed when this dialog callback is created.
     */
    final int orgId;

    DeleteOrganConfirmListener(FragmentAppAdminContactTableContact fragment, int orgId)
    {
        this.fragment = fragment;
        this.orgId = orgId;
    }

    @Override
    public void onResult(ConfirmCancelDialogResult result)
    {
        if (result == ConfirmCancelDialogResult.Confirm)
        {
            SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
            SCESecureOrgDel response = new SCESecureOrgDel();

            fragment.deleteOrganRequest = new CSESecureOrgDel();
            fragment.deleteOrganRequest.comInput = DeviceInfo.getInstance().commonInput;
            fragment.deleteOrganRequest.cid = UserSession.getInstance().corpId;
            fragment.deleteOrganRequest.oid = orgId;

            // The callback is built from the fragment and this same request, and both are stored
            // on the fragment before the send, so the fragment holds them while the request is
            // out.
            fragment.deleteOrganTask = new SharkCallback(fragment, fragment.deleteOrganRequest);
            queue.sendShark(9202, fragment.deleteOrganRequest, response, PushManager.maxNoticeCount, fragment.deleteOrganTask);
        }
    }
}
