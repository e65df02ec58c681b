package ralmevel.controller.mgr.remind;

/**
 * Told whether confirming a remind succeeded; errMsg is null on success.
 */
public interface ContactHost {
    void onConfirmed(String errMsg, long remindId);
}
