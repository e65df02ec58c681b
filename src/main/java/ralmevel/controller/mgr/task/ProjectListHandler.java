/*
 * Handles the project list reply. On success it converts vProjects to ProjectData, replaces the
 * stored root tasks and sorts the list. It then hands the list to projectManagerCallback and
 * clears that field, so each registration serves a single reply.
 */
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

  ProjectListHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  public void onProjectListResult(SCESecureTaskGetMyTask resp, Object param, String errorMessage)
  {
    ArrayList projects = null;
    if (StringUtils.isEmpty(errorMessage))
    {
      projects = ProjectData.fromProjectList(resp.vProjects);
      // Sorting happens after replaceRootTasks, so the list is saved in reply order;
      // Collections.sort requires ProjectData to be Comparable.
      TaskDao.replaceRootTasks(AppInfo.application, projects);
      if (!ListUtil.isEmpty(projects))
        Collections.sort(projects);
    }
    if (this.taskManager.projectManagerCallback != null)
    {
      this.taskManager.projectManagerCallback.onProjectList(errorMessage, projects);
      // Clearing the field makes the callback one-shot: a later reply with no new callback set is
      // still saved but not reported.
      this.taskManager.projectManagerCallback = null;
    }
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onProjectListResult((SCESecureTaskGetMyTask)body, param, errorMessage);
  }
}
