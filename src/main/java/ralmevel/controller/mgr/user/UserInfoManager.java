package ralmevel.controller.mgr.user;

import com.tencent.esecureshark.MESecure.CSESecureThirdpartyGet;
import com.tencent.esecureshark.MESecure.SCESecureThirdpartyGet;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.SharkResult;

import java.util.ArrayList;

/**
 * Looks up outside (third-party, WeChat) accounts by their ids: nickname and head image for each
 * one the server knows. The reply goes to the listener given with the request, on the main thread.
 */
public class UserInfoManager extends BaseManager {

    /** CSESecureThirdpartyGet / SCESecureThirdpartyGet. */
    static final int CMD_THIRDPARTY_GET = 9020;

    public void fetchUserInfo(int type, UserInfoListener callback, ArrayList<String> userIds) {
        CSESecureThirdpartyGet request = new CSESecureThirdpartyGet(type, userIds);
        SCESecureThirdpartyGet response = new SCESecureThirdpartyGet();
        super.sendRequest(CMD_THIRDPARTY_GET, callback, request, response);
    }

    @Override
    public void onSharkResult(SharkResult result) {
        if (!(result.callback.getTag() instanceof UserInfoListener)) {
            return;
        }
        UserInfoListener callback = (UserInfoListener) result.callback.getTag();
        ArrayList infos = null;
        if (result.retCode == 0 && result.response instanceof SCESecureThirdpartyGet) {
            infos = ((SCESecureThirdpartyGet) result.response).vuserinfo;
        }
        callback.onResult(infos == null ? new ArrayList() : infos);
    }
}
