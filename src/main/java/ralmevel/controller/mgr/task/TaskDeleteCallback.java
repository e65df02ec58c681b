/*
 * Receives the outcome of a task deletion request for one task id.
 */
package ralmevel.controller.mgr.task;

public interface TaskDeleteCallback {
    void onResult(String errorMessage, long taskId);
}
