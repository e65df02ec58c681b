/*
 * Callback that receives an error string and the user's MyTaskData bundle.
 */
package ralmevel.controller.mgr.task;

import ralmevel.model.data.MyTaskData;

public interface TaskListener {
    void onResult(String error, MyTaskData taskData);
}
