package ralmevel.controller.mgr.user;

import android.os.Handler;
import android.os.Looper;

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
    public void onSharkResult(final SharkResult result) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onSharkResult(result);
                }
            });
            return;
        }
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
