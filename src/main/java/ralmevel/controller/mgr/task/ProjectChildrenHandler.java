/*
 * Applies the reply to a child-task list request. On success it converts the response into a
 * TaskData tree and saves it under the group id. It then passes the tree, or null with the error
 * message, to TaskManager's single children callback and clears that slot.
 */
package ralmevel.controller.mgr.task;

import com.tencent.esecureshark.MESecure.SCESecureTaskGetList;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.TaskData;
import ralmevel.model.database.TaskDao;
import ralmevel.view.view.lock.StringUtils;
import ralmevel.model.database.TaskRepository;

class ProjectChildrenHandler implements ResponseHandler {
    final TaskManager taskManager;

    ProjectChildrenHandler(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public void onResponse(Object body, Object param, String errorMessage) {
        onChildrenResult((SCESecureTaskGetList) body, param, errorMessage);
    }

    public void onChildrenResult(SCESecureTaskGetList resp, Object param, String errorMessage) {
        TaskData bundle = null;
        // param is the groupId that requestProjectChildren boxed into the request tag, hence the
        // Long cast below.
        if (StringUtils.isEmpty(errorMessage)) {
            bundle = TaskData.fromTaskList(resp);
            //保存数据到数据库
            TaskRepository.saveTaskTree(
                    AppInfo.application, (Long) param, bundle);
        }

        if (taskManager.childrenCallback != null) {
            taskManager.childrenCallback.onProject(errorMessage, bundle);
            taskManager.childrenCallback = null;
        }
    }

}
