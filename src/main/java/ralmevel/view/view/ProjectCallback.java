package ralmevel.view.view;

import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;

/**
 * What a task page's opener is told when the page saved a project, group or task. Subclasses
 * override the case they wait for; the others do nothing.
 */
public abstract class ProjectCallback implements TaskNoticeListener {

    public void onCallback(ProjectData project) {
    }

    public void onCallback(ProjectTask task) {
    }

    public void onGroupSelected(ProjectGroup group) {
    }

    public void onTaskSelected(ProjectTask task) {
    }

    @Override
    public void onProjectNotice(ProjectData project) {
        onCallback(project);
    }

    @Override
    public void onGroupNotice(ProjectGroup group) {
        onGroupSelected(group);
    }

    @Override
    public void onTaskNotice(ProjectTask task) {
        onTaskSelected(task);
        onCallback(task);
    }

    @Override
    public void onProjectDeleted(long projectId) {
    }

    @Override
    public void onTaskDeleted(long taskId) {
    }
}
