/*
 * Handles the reply listing followed tasks. On success it converts vStorys to ProjectTask entries,
 * saves them through TaskRepository.saveAttentionTasks, and then hands the list to TaskManager's
 * focusCallback.
 */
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

  FocusListHandler(TaskManager taskManager)
  {
    this.taskManager = taskManager;
  }

  /**
   * param must be a non-null Long, or the unboxing below throws even though its value is ignored.
   */
  public void onFocusListResult(SCESecureTaskGetMyFocusByPoject resp, Object param, String errorMessage)
  {
    // the project id is unboxed but not used further
    ((Long)param).longValue();
    // tasks stays null on error, so the callback gets null rather than an empty list whenever
    // errorMessage is non-empty.
    ArrayList tasks = null;
    if (StringUtils.isEmpty(errorMessage))
    {
      tasks = ProjectTask.fromStoryList(resp.vStorys);
      TaskRepository.saveAttentionTasks(AppInfo.application, tasks);
    }
    // The callback runs on success and failure alike and stays registered afterwards, unlike
    // projectManagerCallback in ProjectListHandler.
    if (this.taskManager.focusCallback != null)
      this.taskManager.focusCallback.onFocusStoryList(errorMessage, tasks);
  }

  @Override
  public void onResponse(Object body, Object param, String errorMessage)
  {
    onFocusListResult((SCESecureTaskGetMyFocusByPoject)body, param, errorMessage);
  }
}
