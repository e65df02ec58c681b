/*
 * Applies the reply to a stop-following request. On success it removes the task from the local
 * followed set through TaskDao, then notifies and unregisters the callback stored under that task
 * id in cancelAttentionCallbacks.
 */
package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class FocusRemoveHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  FocusRemoveHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  public void onFocusRemoveResult(JceStruct resp, Object param, String errorMessage)
  {
    // param must be a non-null Long task id.
    long l = ((Long)param).longValue();
    if (StringUtils.isEmpty(errorMessage))
      TaskDao.removeAttentionTask(AppInfo.application, l);
    // Ids with no registered callback are skipped. The entry is removed after the call, so a later
    // reply for the same id finds none.
    if (this.taskManager.cancelAttentionCallbacks.containsKey(Long.valueOf(l)))
    {
      ((FocusRemoveCallback)this.taskManager.cancelAttentionCallbacks.get(Long.valueOf(l))).onRemoved(errorMessage);
      this.taskManager.cancelAttentionCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onFocusRemoveResult((JceStruct)body, param, errorMessage);
  }
}
