package ralmevel.controller.mgr.account;

import com.tencent.esecureshark.MESecure.SCESecureUserFindCorpAfterBind;

import ralmevel.model.data.ErrorInfo;

/**
 * Result of LoginManager.findCorpAfterBind: the corps of the bound user (the account list is
 * already saved), or the error.
 */
public interface WifiCorpCallback {
    void onBindFound(SCESecureUserFindCorpAfterBind data);

    void onErrorResult(ErrorInfo error);
}
