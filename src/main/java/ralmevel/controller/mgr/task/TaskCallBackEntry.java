/*
 * Pairs a TaskManager command with the parameter sent along with it.
 */
package ralmevel.controller.mgr.task;

class TaskCallBackEntry
{
  public TaskManager.TaskCallBackCmd cmd;
  public Object param;

  public TaskCallBackEntry(TaskManager.TaskCallBackCmd cmd, Object param)
  {
    this.cmd = cmd;
    this.param = param;
  }
}
