package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyFocusByPoject;

import ralmevel.model.data.TaskInfo;
import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.database.TaskRepository;

class FocusListHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  FocusListHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  public void onFocusListResult(SCESecureTaskGetMyFocusByPoject paramSCESecureTaskGetMyFocusByPoject, Object paramObject, String paramString)
  {
    // the project id is unboxed but not used further
    ((Long)paramObject).longValue();
    ArrayList localArrayList = null;
    if (StringUtils.isEmpty(paramString))
    {
      // Stories are converted and saved as attention tasks only on success. Unlike the story list,
      // they are not sorted.
      localArrayList = ProjectTask.fromStoryList(paramSCESecureTaskGetMyFocusByPoject.vStorys);
      TaskRepository.saveAttentionTasks(AppInfo.application, localArrayList);
    }
    // The focus callback is kept after use, so it receives every later focus list response.
    if (this.taskManager.focusCallback != null)
      this.taskManager.focusCallback.onFocusStoryList(paramString, localArrayList);
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onFocusListResult((SCESecureTaskGetMyFocusByPoject)paramObject1, paramObject2, paramString);
  }
}
