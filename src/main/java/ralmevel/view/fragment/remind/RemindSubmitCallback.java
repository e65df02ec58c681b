/*
 * Handles the result of the remind request made through ConfirmerRemindLoader. On success it
 * copies the returned recipient and viewer lists into the screen's remindData, then either fetches
 * user info for a public reminder's viewers or calls loadViewers at once. On error it only shows
 * the message as a toast.
 */
package ralmevel.view.fragment.remind;

import android.text.TextUtils;
import android.widget.Toast;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.remind.RemindSubmitListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.RemindData;
import ralmevel.model.util.ListUtil;
import ralmevel.view.fragment.remind.FragmentRemindCreate.RemindType;

import java.util.ArrayList;

class RemindSubmitCallback implements RemindSubmitListener {

    final ConfirmerRemindLoader owner;

    RemindSubmitCallback(ConfirmerRemindLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String errMsg, RemindData data) {
        // Loading is hidden before the branch, so it also ends on the error path.
        owner.owner.hideLoading();
        if (TextUtils.isEmpty(errMsg)) {
            // A null result with no error keeps the earlier remindData fields and still goes on as
            // a success.
            if (null != data) {
                owner.owner.remindData.confirmedIds = data.confirmedIds;
                owner.owner.remindData.confirmedUsers = data.confirmedUsers;
                owner.owner.remindData.unconfirmedUsers = data.unconfirmedUsers;
                owner.owner.remindData.content = data.content;
                owner.owner.remindData.creatorName = data.creatorName;
                owner.owner.remindData.unconfirmedIds = data.unconfirmedIds;
                owner.owner.remindData.selectedMemberIds = data.selectedMemberIds;
                owner.owner.remindData.userIds = data.userIds;
                owner.owner.remindData.publicViewers = data.publicViewers;
                owner.owner.remindData.privateViewers = data.privateViewers;
                owner.owner.remindData.confirmedViewers = data.confirmedViewers;
            }

            ArrayList<String> memberIdList = new ArrayList<String>();
            // Only public reminders look up user info for their string userIds; for any other type
            // the list stays empty and the code goes straight to loadViewers.
            if (owner.owner.remindData.remindType == RemindType.Public) {
                for (String id : (ArrayList<String>) owner.owner.remindData.userIds) {
                    memberIdList.add(id);
                }
            }

            // An empty id list skips the request; otherwise UserInfoCallback fills viewerMap and
            // then calls the same loadViewers.
            if (!ListUtil.isEmpty(memberIdList)) {
                UserInfoCallback c = new UserInfoCallback(this);
                BaseManager.getUserInfoManager().fetchUserInfo(0, c, memberIdList);
            }
            else {
                owner.owner.loadViewers();
            }
        }
        else {
            Toast.makeText(AppInfo.application, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

}
