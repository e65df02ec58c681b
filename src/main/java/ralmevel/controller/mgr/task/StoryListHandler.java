/*
 * Handles a task list reply. On success it builds ProjectTask entries from vStorys, saves them as
 * personal tasks through TaskRepository, sorts them and passes them to staffTaskCallback. The
 * callback stays registered across replies and receives null tasks when errorMessage is non-empty.
 */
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

  StoryListHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  public void onStoryListResult(SCESecureTaskGetMyTask resp, Object param, String errorMessage)
  {
    ArrayList tasks = null;
    if (StringUtils.isEmpty(errorMessage))
    {
      tasks = ProjectTask.fromStoryList(resp.vStorys);
      TaskRepository.savePersonalTasks(AppInfo.application, tasks);
      // The sort follows the save, so storage receives reply order; ListUtil.isEmpty skips sorting
      // when the reply has no stories.
      if (!ListUtil.isEmpty(tasks))
        Collections.sort(tasks);
    }
    if (this.taskManager.staffTaskCallback != null)
      this.taskManager.staffTaskCallback.onStoryList(errorMessage, tasks);
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onStoryListResult((SCESecureTaskGetMyTask)body, param, errorMessage);
  }
}
