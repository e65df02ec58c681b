/*
 * Receives a MyTaskData result together with an error message.
 */
package ralmevel.controller.mgr.task;

import ralmevel.model.data.MyTaskData;

public abstract interface MyTaskCallback
{
  public abstract void onMyTask(String error, MyTaskData taskData);
}
