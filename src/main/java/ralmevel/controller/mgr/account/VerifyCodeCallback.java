package ralmevel.controller.mgr.account;

import com.tencent.esecureshark.MESecure.SCESecureSysSendVerifyCode;

import ralmevel.model.data.ErrorInfo;

/**
 * Result of LoginManager.sendVerifyCode: the code was sent to the phone, or the error.
 */
public interface VerifyCodeCallback {
    void onVerifyCodeSent(SCESecureSysSendVerifyCode data);

    void onVerifyCodeError(ErrorInfo error);
}
