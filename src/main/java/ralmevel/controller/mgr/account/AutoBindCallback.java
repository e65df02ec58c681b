package ralmevel.controller.mgr.account;

import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpWithAutoBind;

import ralmevel.model.data.ErrorInfo;

/**
 * Result of LoginManager.findCorpWithAutoBind (login by phone and code) and findCorpByWXId (login
 * by WeChat; uid 0: the WeChat account is bound to no user). On success the accounts are already saved.
 */
public interface AutoBindCallback {
    void onLoginSuccess(SCESecureUserFindCorpWithAutoBind data);

    void onLoginError(ErrorInfo error);
}
