/*
 * Receives the user info fetched for a public reminder's viewer ids, stores each entry by its
 * UserId in a fresh viewerMap and then calls loadViewers. When the result is empty, viewerMap is
 * left as it was, and the viewers are still loaded.
 */
package ralmevel.view.fragment.remind;

import com.tencent.esecureshark.MESecure.ThirdpartyUserInfo_Get;

import ralmevel.controller.mgr.user.UserInfoListener;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

class UserInfoCallback implements UserInfoListener {

    final RemindSubmitCallback owner;

    UserInfoCallback(RemindSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList infos) {
        if (ListUtil.isNotEmpty(infos)) {
            owner.owner.owner.viewerMap = new HashMap<>();
            for (ThirdpartyUserInfo_Get u : (ArrayList<ThirdpartyUserInfo_Get>) infos) {
                owner.owner.owner.viewerMap.put(u.info.UserId, u.info);
            }
        }

        owner.owner.owner.loadViewers();
    }
}
