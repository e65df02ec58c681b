package ralmevel.controller.mgr.account;

import com.tencent.esecureshark.MESecure.SCESecureUserSwitchCorp;

import ralmevel.model.data.ErrorInfo;

/**
 * Result of LoginManager.switchCorp. On success the switched account is already saved.
 */
public interface SwitchCorpCallback {
    void onSwitchCorp(SCESecureUserSwitchCorp data);

    void onErrorInfo(ErrorInfo error);
}
