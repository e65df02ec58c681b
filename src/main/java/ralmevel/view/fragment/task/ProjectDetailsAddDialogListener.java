/*
 * Turns the chosen add-menu index into LaunchParams and opens FragmentAppLauncher with them. Each
 * case pairs a page URL with the callback that receives that page's result: a new task, a new
 * group, or, for index 2, project settings or group rename.
 */
package ralmevel.view.fragment.task;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.ObjectSelectListener;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;

class ProjectDetailsAddDialogListener implements ObjectSelectListener {
    final ProjectDetailsAddClickListener holder;

    ProjectDetailsAddDialogListener(ProjectDetailsAddClickListener pAClL) {
        this.holder = pAClL;
    }

    @Override
    public void onObjectSelected(int which, Object parent) {
        LaunchParams params = new LaunchParams();
        // which is the entry's index in the list built by ProjectDetailsAddClickListener, so the
        // cases must follow that list's order.
        switch (which) {
            case 0:
                params.url = NoticeUrlUtil.newTaskUrl(this.holder.fragment.args.targetId, this.holder.fragment.args.projectId);
                params.callback = new TaskSelectCallback(this);
                break;
            case 1:
                params.url = NoticeUrlUtil.groupUrl(this.holder.fragment.args.targetId);
                params.callback = new GroupSelectCallback(this);
                break;
            case 2:
                // fromList picks the third entry the same way the menu did, so the shown label and
                // the opened page match.
                if (this.holder.fragment.args.fromList) {
                    params.title = this.holder.fragment.getString(R.string.app_task_project_settings);
                    params.url = NoticeUrlUtil.projectSettingsUrl(this.holder.fragment.args.projectId);
                    params.callback = new FragmentNavigator(this);
                } else {
                    params.title = this.holder.fragment.getString(R.string.app_project_rename_group);
                    // Renaming needs the parent id as well as the group's own id, both taken from
                    // the page's args.
                    params.url = NoticeUrlUtil.renameGroupUrl(this.holder.fragment.args.parentId, this.holder.fragment.args.targetId);
                    params.callback = new StaffListener2(this);
                }
                break;
        }
        this.holder.fragment.openPage(params, FragmentAppLauncher.class, 1);
    }

    @Override
    public void onAction() {

    }
}
