/*
 * Receives the project produced by the new-project page. It stores the project through the task
 * manager, then goes back with it as the result for the previous page.
 */
package ralmevel.view.fragment.task;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectData;
import ralmevel.view.view.ProjectCallback;

class NewProjectCallback extends ProjectCallback {
    @Override
    public void onCallback(ProjectData project) {
        BaseManager.getTaskManager().saveTaskEntry(project);
        AppInfo.getMainActivity().back(project);
    }

    final NewProjectClickListener listener;

    NewProjectCallback(NewProjectClickListener listener) {
        this.listener = listener;
    }
}
