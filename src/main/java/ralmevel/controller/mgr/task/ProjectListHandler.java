package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetMyTask;

import ralmevel.model.data.ProjectData;
import ralmevel.model.database.TaskDao;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

class ProjectListHandler
  implements ResponseHandler
{
  final TaskManager taskManager;

  ProjectListHandler(TaskManager paramTaskManager)
  {
    this.taskManager = paramTaskManager;
  }

  public void onProjectListResult(SCESecureTaskGetMyTask paramSCESecureTaskGetMyTask, Object paramObject, String paramString)
  {
    ArrayList localArrayList = null;
    if (StringUtils.isEmpty(paramString))
    {
      localArrayList = ProjectData.fromProjectList(paramSCESecureTaskGetMyTask.vProjects);
      // The list is persisted before sorting, so the stored order follows the response while the
      // callback gets natural order.
      TaskDao.replaceRootTasks(AppInfo.application, localArrayList);
      if (!ListUtil.isEmpty(localArrayList))
        Collections.sort(localArrayList);
    }
    // projectManagerCallback is shared with ProjectByIdsHandler and cleared here, so whichever
    // response arrives first consumes it.
    if (this.taskManager.projectManagerCallback != null)
    {
      this.taskManager.projectManagerCallback.onProjectList(paramString, localArrayList);
      this.taskManager.projectManagerCallback = null;
    }
  }

  @Override
  public void onResponse(Object paramObject1, Object paramObject2, String paramString)
  {
    onProjectListResult((SCESecureTaskGetMyTask)paramObject1, paramObject2, paramString);
  }
}
