package ralmevel.controller.mgr.remind;

import ralmevel.model.data.RemindData;

/**
 * Receives one remind as the server holds it; data is null on error.
 */
public interface RemindSubmitListener {
    void onResult(String errMsg, RemindData data);
}
