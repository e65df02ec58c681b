/*
 * Notified when a task request completes, with any error message.
 */
package ralmevel.controller.mgr.task;

public abstract interface TaskCompleteCallback
{
  public abstract void onComplete(String error);
}
