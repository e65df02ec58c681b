/*
 * Handles the swipe-menu tap on a followed-task row: it marks the task and starts the unfollow
 * request, with the fragment as the callback.
 */
package ralmevel.view.fragment.task;

import com.swipe.expandablelistview.SwipeMenu;
import com.swipe.expandablelistview.SwipeMenuExpandableListView;
import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.ProjectTask;

/**
 * "取消关注" in a followed task's swipe menu: unfollows it (9667/0); the fragment drops the row
 * when the server agrees (onRemoved).
 */
class ConfirmListener implements SwipeMenuExpandableListView.OnMenuItemClickListener {
    final FragmentProjectFocus fragment;

    ConfirmListener(FragmentProjectFocus fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index) {
        // A negative child position is not a task row, so nothing is done.
        if (childPosition < 0) {
            return false;
        }
        ProjectTask task = fragment.focusAdapter.getChild(groupPosition, childPosition);
        // The task id goes into followedProjectIds, under that name as it stands, before the
        // request is sent.
        fragment.followedProjectIds.add(Long.valueOf(task.taskId));
        fragment.showLoading(fragment.getString(R.string.loading_short), false);
        BaseManager.getTaskManager().cancelAttention(task.taskId, fragment);
        return false;
    }
}
