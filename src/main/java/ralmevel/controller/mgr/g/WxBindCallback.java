/*
 * Receives the outcome of a WX bind: the token on success, or an error message.
 */
package ralmevel.controller.mgr.g;

public interface WxBindCallback {
    public void onSuccess(String token);
    public void onError(String message);
}
