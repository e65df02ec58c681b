/*
 * Checks the organization name typed into the add-organization fragment. When the user session is
 * bound, it sends a create-organization request through the shark queue. The request and its
 * SharkCallback are stored on the owning fragment as addRequest and addCallback, and a non-null
 * addCallback blocks any further submit. Every path through onClick writes a status message to the
 * fragment's notify text view.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.SharkCallback;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class AddOrganSubmitListener implements View.OnClickListener
{
    final FragmentAppAdminContactTableAddOrgan owner;

    AddOrganSubmitListener(FragmentAppAdminContactTableAddOrgan owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // While addCallback is non-null, a click only repeats the waiting message and sends
        // nothing, so a second request is not built on top of the stored one.
        if (owner.addCallback != null)
        {
            owner.notifyTextView.setText(R.string.waiting_for_doing);
            return;
        }

        String organName = null;

        Editable organInput = owner.organInput.getText();

        if (organInput != null)
        {
            organName = organInput.toString();
        }

        // Null text and empty text both end here. A name made only of spaces passes this check and
        // is caught after trimming, because "   " trims to length 0 and gets the too-short
        // message.
        if (TextUtils.isEmpty(organName))
        {
            owner.notifyTextView.setText(AppInfo.application.getResources().getString(R.string.contact_organ_input));
        }
        else
        {
            organName = organName.trim();

            // The trimmed length must be 1 to 30. For example, "  ab " trims to 2 and is sent,
            // while 31 characters left after trimming are rejected as too long.
            int length = organName.length();
            if (length < 1)
            {
                owner.notifyTextView.setText(R.string.contact_organname_too_short);
            }
            else if (length > 30)
            {
                owner.notifyTextView.setText(R.string.contact_organname_too_long);
            }
            else
            {
                // The waiting message is set before the bound check, so an unbound session leaves
                // it on screen with no request sent.
                owner.notifyTextView.setText(R.string.waiting_for_doing);

                UserSession account = UserSession.getInstance();
                if (account.bound)
                {
                    SharkQueue queue = PELMELIXContextInternal.getSharkQueue();
                    SCESecureOrgAdd response = new SCESecureOrgAdd();

                    // 创建组织
                    int uid = account.userId;
                    int cid = account.corpId;
                    int orgId = account.corpId;

                    owner.addRequest = new CSESecureOrgAdd();
                    owner.addRequest.cid = cid;
                    owner.addRequest.oName = organName;
                    owner.addRequest.comInput = DeviceInfo.getInstance().commonInput;
                    // The new organization is placed directly under the root organization id held
                    // by ContactDataContext.
                    owner.addRequest.parentOId = ContactDataContext.rootOrganId;
                    owner.addRequest.comInput = DeviceInfo.getInstance().commonInput;

                    // The callback is built from the fragment and this same request, and it is
                    // stored before sending so the guard at the top sees it on the next click.
                    owner.addCallback = new SharkCallback(owner, owner.addRequest);
                    queue.sendShark(9201, owner.addRequest, response, PushManager.maxNoticeCount, owner.addCallback);
                }
            }
        }
    }

}
