/*
 * Reports a task's count moving from previous to current, with any error.
 */
package ralmevel.controller.mgr.task;

public abstract interface CountCallback
{
  public abstract void onProgress(String errorMessage, long taskId, int previous, int current);
}
