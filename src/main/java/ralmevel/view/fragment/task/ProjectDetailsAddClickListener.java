/*
 * Builds the add menu for the project details page and opens it as an item dialog. New task and
 * new group are always entries 0 and 1. A third entry appears only for project members: project
 * settings on the top-level list page, or group rename on a nested group page. The order must
 * match the indices handled by ProjectDetailsAddDialogListener.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.ralmevel.R;

import java.util.ArrayList;
import java.util.List;

class ProjectDetailsAddClickListener implements View.OnClickListener {
    final FragmentProjectDetails fragment;

    ProjectDetailsAddClickListener(FragmentProjectDetails pdDetails) {
        this.fragment = pdDetails;
    }

    @Override
    public void onClick(View v) {
        List<String> options = new ArrayList<String>();
        options.add(this.fragment.getString(R.string.app_task_new));
        options.add(this.fragment.getString(R.string.app_task_group_new));
        if (this.fragment.args.fromList && this.fragment.isCurrentUserInProject()) {
            options.add(this.fragment.getString(R.string.app_project_settings));
        } else if ((!this.fragment.args.fromList) && this.fragment.isCurrentUserInProject()) {
            options.add(this.fragment.getString(R.string.app_project_rename_group));
        }
        this.fragment.showItemDialog(options, new ProjectDetailsAddDialogListener(this));
    }
}
