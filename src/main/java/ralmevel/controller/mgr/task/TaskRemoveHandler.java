/*
 * Applies the reply to a request keyed by task id. On success it records the task as followed
 * through TaskDao.addAttentionTask, then notifies and unregisters the matching callback in
 * attentionCallbacks.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class TaskRemoveHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  TaskRemoveHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  public void onTaskRemoveResult(JceStruct resp, Object param, String errorMessage)
  {
    // param must be a non-null Long task id.
    long l = ((Long)param).longValue();
    if (StringUtils.isEmpty(errorMessage))
      TaskDao.addAttentionTask(AppInfo.application, l);
    // The callback receives errorMessage whether or not the write happened. It is removed after
    // firing, so a repeated reply for the same id is ignored.
    if (this.taskManager.attentionCallbacks.containsKey(Long.valueOf(l)))
    {
      ((TaskCompleteCallback)this.taskManager.attentionCallbacks.get(Long.valueOf(l))).onComplete(errorMessage);
      this.taskManager.attentionCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onTaskRemoveResult((JceStruct)body, param, errorMessage);
  }
}
