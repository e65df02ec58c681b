package ralmevel.controller.mgr.remind;

import ralmevel.model.data.RemindData;

/**
 * Told once a remind is created: error is null on success, and remind carries the server id.
 */
public interface RemindShareListener {
    void onResult(String error, RemindData remind);
}
