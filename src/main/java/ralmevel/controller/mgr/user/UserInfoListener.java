package ralmevel.controller.mgr.user;

import java.util.ArrayList;

/**
 * Receives the looked-up accounts (ThirdpartyUserInfo_Get); the list is empty when nothing was
 * found or the request failed.
 */
public interface UserInfoListener {
    void onResult(ArrayList infos);
}
