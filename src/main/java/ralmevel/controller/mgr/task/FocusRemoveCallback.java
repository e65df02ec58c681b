/*
 * Notified once a request to stop following a task completes, with any error.
 */
package ralmevel.controller.mgr.task;

public abstract interface FocusRemoveCallback
{
  public abstract void onRemoved(String error);
}
