package ralmevel.view.view;

import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;

/**
 * Told by EsWebView when the page saved or deleted a project, group or task.
 */
public interface TaskNoticeListener {
    void onProjectNotice(ProjectData project);

    void onGroupNotice(ProjectGroup group);

    void onTaskNotice(ProjectTask task);

    void onProjectDeleted(long projectId);

    void onTaskDeleted(long taskId);
}
