/*
 * Handles taps on a row's swipe menu in the project details list. Follow and unfollow requests go
 * straight to the task manager. Delete first checks the user's edit rights and then asks for
 * confirmation through ProjectDetailsDeleteConfirmListener. Menu indices follow the layout built
 * by ProjectDetailsSwipeMenuCreator.
 */
package ralmevel.view.fragment.task;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectTask;
import ralmevel.view.dialog.ConfirmCancelCallback;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener;

class ProjectDetailsSwipeItemListener implements SwipeMenuItemClickListener {
    final FragmentProjectDetails fragment;

    ProjectDetailsSwipeItemListener(FragmentProjectDetails pdDetails) {
        this.fragment = pdDetails;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        Object o = this.fragment.taskAdapter.getItem(position);
        // With view type 1 or 2 the menu is follow or unfollow, then delete; otherwise delete
        // alone sits at index 0. This is why index 0 falls through to delete for objects other
        // than tasks.
        switch (index) {
            case 0:
                if (o instanceof ProjectTask) {
                    this.fragment.showLoading(this.fragment.getString(R.string.loading_short), false);
                    int state = menu.getViewType();
                    // View type 2 means the menu offered unfollow and 1 means it offered follow,
                    // matching the titles set by the menu creator.
                    if (state == 2) {
                        BaseManager.getTaskManager().cancelAttention(((ProjectTask) o).taskId, this.fragment);
                    }
                    if (state == 1) {
                        BaseManager.getTaskManager().attentionTask(((ProjectTask) o).taskId, this.fragment);
                    }
                } else {
                    handleItemAction(o);
                }
                break;
            case 1:
                handleItemAction(o);
                break;
        }
    }

    private void handleItemAction(Object object) {
        // Edit rights are checked against the member ids in the fragment's args; without them the
        // user gets a no-permission message and no dialog opens.
        if ((object instanceof ProjectGroup) && (!((ProjectGroup) object).isEditableBy(this.fragment.args.memberIds))) {
            this.fragment.showMessage("没有权限进行此操作");
        } else if ((object instanceof ProjectTask) && (!((ProjectTask) object).isEditableBy(this.fragment.args.memberIds))) {
            this.fragment.showMessage("没有权限进行此操作");
        } else {
            ConfirmCancelCallback cC = new ProjectDetailsDeleteConfirmListener(this, object);
            if (object instanceof ProjectGroup) {
                this.fragment.showConfirmDialog("确认删除", "确认删除任务组\n" + ((ProjectGroup) object).title + "？", this.fragment.getString(R.string.ok), this.fragment.getString(R.string.cancel), cC);
            }
            if (object instanceof ProjectTask) {
                this.fragment.showConfirmDialog("确认删除", "确认删除任务\n" + ((ProjectTask) object).title + "？", this.fragment.getString(R.string.ok), this.fragment.getString(R.string.cancel), cC);
            }
        }
    }
}
