package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

/**
 * Applies a delete response. The local task is removed only when paramString is empty, and the
 * per-task callback fires either way.
 */
class DeleteTaskHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  DeleteTaskHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  public void onDeleteResult(JceStruct paramJceStruct, Object paramObject, String paramString)
  {
    // paramObject must be a non-null Long task id, or the cast or unboxing throws.
    long l = ((Long)paramObject).longValue();
    if (StringUtils.isEmpty(paramString))
      TaskDao.deleteTask(AppInfo.application, l);
    if (this.taskManager.deleteCallbacks.containsKey(Long.valueOf(l)))
    {
      ((TaskDeleteCallback)this.taskManager.deleteCallbacks.get(Long.valueOf(l))).onResult(paramString, l);
      // Removing the entry after the call means each registered callback fires at most once.
      this.taskManager.deleteCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onDeleteResult((JceStruct)paramObject1, paramObject2, paramString);
  }
}
