package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.data.TaskInfo;
import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.database.TaskRepository;

class StoryListHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  StoryListHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  public void onStoryListResult(SCESecureTaskGetMyTask paramSCESecureTaskGetMyTask, Object paramObject, String paramString)
  {
    ArrayList localArrayList = null;
    if (StringUtils.isEmpty(paramString))
    {
      localArrayList = ProjectTask.fromStoryList(paramSCESecureTaskGetMyTask.vStorys);
      // Saved before sorting, so the stored order follows the response.
      TaskRepository.savePersonalTasks(AppInfo.application, localArrayList);
      if (!ListUtil.isEmpty(localArrayList))
        Collections.sort(localArrayList);
    }
    // Not cleared after use: this callback receives every later story list response until it is
    // replaced.
    if (this.taskManager.staffTaskCallback != null)
      this.taskManager.staffTaskCallback.onStoryList(paramString, localArrayList);
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onStoryListResult((SCESecureTaskGetMyTask)paramObject1, paramObject2, paramString);
  }
}
