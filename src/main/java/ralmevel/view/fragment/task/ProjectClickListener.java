/*
 * Routes clicks on a project card's areas, by view id, to pages opened through the holder's list
 * fragment, passing the project bound when the click happens. Detail and attention clicks first
 * queue the project id in pendingProjects. The detail click also sets needsRefresh and builds
 * ProjectDetailArgs instead of passing the project itself.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.task.model.ProjectDetailArgs;

class ProjectClickListener implements View.OnClickListener {
    final ProjectCardHolder owner;

    ProjectClickListener(final ProjectCardHolder owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.project_percentlay: {
                owner.owner.openPage(owner.project, FragmentProjectSchedule.class, 1);
            }
            break;

            case R.id.project_daily: {
                owner.owner.openPage(owner.project, FragmentTaskCalendar.class, 1);
            }
            break;

            case R.id.project_detail: {
                owner.owner.pendingProjects.add(Long.valueOf(owner.project.projectId));
                owner.owner.needsRefresh = true;
                final ProjectDetailArgs args = new ProjectDetailArgs();
                args.title = owner.project.title;
                args.projectId = owner.project.projectId;
                // projectId and targetId both take the project id.
                args.targetId = owner.project.projectId;
                args.fromList = true;
                args.memberIds = owner.project.members;
                args.creatorId = owner.project.creatorUid;
                owner.owner.openPage(args, FragmentProjectDetails.class, 1);
            }
            break;

            case R.id.project_attention: {
                owner.owner.pendingProjects.add(Long.valueOf(owner.project.projectId));
                owner.owner.openPage(owner.project, FragmentProjectFocus.class, 1);
            }
            break;

            // Clicks from any other view do nothing.
            default:
                break;
        }
    }
}
