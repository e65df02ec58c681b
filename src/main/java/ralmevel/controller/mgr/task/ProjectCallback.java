/*
 * Receives a project's TaskData tree together with an error message.
 */
package ralmevel.controller.mgr.task;

import ralmevel.model.data.TaskData;

public abstract interface ProjectCallback
{
  public abstract void onProject(String error, TaskData tree);
}
