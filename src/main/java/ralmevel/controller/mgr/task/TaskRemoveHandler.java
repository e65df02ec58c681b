package ralmevel.controller.mgr.task;

import com.qq.taf.jce.JceStruct;

import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class TaskRemoveHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  TaskRemoveHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  /**
   * On success the task id is added to the stored attention tasks. The callback gets the error
   * string either way and fires once.
   */
  public void onTaskRemoveResult(JceStruct paramJceStruct, Object paramObject, String paramString)
  {
    // paramObject must be a non-null Long task id.
    long l = ((Long)paramObject).longValue();
    if (StringUtils.isEmpty(paramString))
      TaskDao.addAttentionTask(AppInfo.application, l);
    if (this.taskManager.attentionCallbacks.containsKey(Long.valueOf(l)))
    {
      ((TaskCompleteCallback)this.taskManager.attentionCallbacks.get(Long.valueOf(l))).onComplete(paramString);
      this.taskManager.attentionCallbacks.remove(Long.valueOf(l));
    }
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onTaskRemoveResult((JceStruct)paramObject1, paramObject2, paramString);
  }
}
