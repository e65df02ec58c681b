/*
 * Responds to taps on the project details list. A group opens a nested details page for that
 * group, carrying over the project, creator and member ids, while a task opens its detail page
 * through the fragment.
 */
package ralmevel.view.fragment.task;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;
import ralmevel.view.fragment.task.model.ProjectDetailArgs;

class ProjectDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentProjectDetails fragment;

    ProjectDetailsItemClickListener(FragmentProjectDetails pdDetails) {
        this.fragment = pdDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the AdapterView, so the position is resolved against the
        // adapter the list actually holds.
        Object o = parent.getItemAtPosition(position);
        if (o instanceof ProjectGroup) {
            ProjectDetailArgs detailArgs = new ProjectDetailArgs();
            detailArgs.title = ((ProjectGroup) o).title;
            detailArgs.projectId = this.fragment.args.projectId;
            detailArgs.targetId = ((ProjectGroup) o).groupId;
            detailArgs.parentId = ((ProjectGroup) o).parentId;
            // fromList false marks the nested page as a group page, so its add menu offers rename
            // instead of project settings.
            detailArgs.fromList = false;
            detailArgs.creatorId = this.fragment.args.creatorId;
            detailArgs.memberIds = this.fragment.args.memberIds;
            this.fragment.openPage(detailArgs, FragmentProjectDetails.class, 1);
        }
        if (o instanceof ProjectTask) {
            this.fragment.openTaskDetail((ProjectTask) o);
        }
    }
}
