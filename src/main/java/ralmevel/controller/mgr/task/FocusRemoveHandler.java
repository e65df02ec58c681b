package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class FocusRemoveHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  FocusRemoveHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  /**
   * On success the task id is removed from the stored attention tasks. The callback gets the error
   * string regardless, then is unregistered.
   */
  public void onFocusRemoveResult(JceStruct paramJceStruct, Object paramObject, String paramString)
  {
    // paramObject must be a non-null Long task id.
    long l = ((Long)paramObject).longValue();
    if (StringUtils.isEmpty(paramString))
      TaskDao.removeAttentionTask(AppInfo.application, l);
    if (this.taskManager.cancelAttentionCallbacks.containsKey(Long.valueOf(l)))
    {
      ((FocusRemoveCallback)this.taskManager.cancelAttentionCallbacks.get(Long.valueOf(l))).onRemoved(paramString);
      this.taskManager.cancelAttentionCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onFocusRemoveResult((JceStruct)paramObject1, paramObject2, paramString);
  }
}
