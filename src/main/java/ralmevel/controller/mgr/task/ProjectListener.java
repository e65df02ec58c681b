/*
 * Callback that receives an error string and a TaskData tree.
 */
package ralmevel.controller.mgr.task;

import ralmevel.model.data.TaskData;

public interface ProjectListener {
    void onResult(String error, TaskData tree);
}
