package ralmevel.controller.mgr.remind;

/**
 * Told whether marking a remind read succeeded; errMsg is null on success.
 */
public interface RemindReadListener {
    void onRead(String errMsg, long remindId);
}
