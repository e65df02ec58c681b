/*
 * Starts an organisation sync request when the session is bound, and shows a not-bound toast
 * otherwise. The request and its SharkProtocolCallback are kept on FragmentUpdate, so each click
 * replaces the previous pair there.
 */
package ralmevel.view.fragment;

import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.IdListUtil;
import ralmevel.view.view.SafeClickListener;
import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class UpdateCheckClickHandler extends SafeClickListener
{

    UpdateCheckClickHandler(FragmentUpdate fragment)
    {
        super();
        update = fragment;
    }

    @Override
    public void onSafeClick(View view)
    {    
        UserSession userSession = UserSession.getInstance();
        if (userSession.bound){
                
            SharkQueue reqQueueHandler = PELMELIXContextInternal.getSharkQueue();
            SCESecureOrgIncSyn response = new SCESecureOrgIncSyn();
            update.syncRequest = new CSESecureOrgIncSyn();
            update.syncRequest.cid = userSession.corpId;
            update.syncRequest.ver = (int) ContactLocalDb.getArchVersion();
            update.syncRequest.comInput = DeviceInfo.getInstance().commonInput;
            // The request fields are set before it is wrapped and sent, so the queued request
            // carries the corpId, archive version and device input.
            update.pendingRequest = new SharkProtocolCallback(update, update.syncRequest);
            reqQueueHandler.sendShark(9207, update.syncRequest, response, PushManager.maxNoticeCount, update.pendingRequest);
            // The status text is set right after queuing, before any reply arrives.
            update.versionView.setText("获取新版本 。。。。\n");        
        }
        else{
            // Uses the application context, so the toast does not hold the activity.
            IdListUtil.showToast(update.getActivity().getApplicationContext(), R.string.nobound, 0);
        }
    }

    final FragmentUpdate update;
}
