package ralmevel.controller.mgr.account;

/**
 * The login screen's view of LoginManager: the verify-code result and the login result.
 */
public interface LoginListener extends VerifyCodeCallback, AutoBindCallback {
}
