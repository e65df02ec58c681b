package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

/**
 * Applies a delete response. The local task is removed only when errorMessage is empty, and the
 * per-task callback fires either way.
 */
class DeleteTaskHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  DeleteTaskHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  public void onDeleteResult(JceStruct resp, Object param, String errorMessage)
  {
    // param must be a non-null Long task id, or the cast or unboxing throws.
    long l = ((Long)param).longValue();
    if (StringUtils.isEmpty(errorMessage))
      TaskDao.deleteTask(AppInfo.application, l);
    if (this.taskManager.deleteCallbacks.containsKey(Long.valueOf(l)))
    {
      ((TaskDeleteCallback)this.taskManager.deleteCallbacks.get(Long.valueOf(l))).onResult(errorMessage, l);
      // Removing the entry after the call means each registered callback fires at most once.
      this.taskManager.deleteCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onDeleteResult((JceStruct)body, param, errorMessage);
  }
}
