package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.esecureshark.MESecure.Story_Get_01;

import ralmevel.controller.mgr.BaseManager;

/**
 * The follow icon of a calendar card: unfollows a followed task (9667/0 with vDelTaskIds), follows
 * any other (vAddTaskIds); the callbacks flip the icon when the server agrees.
 */
class MonthClickListener implements View.OnClickListener {
    final TaskCalendarAdapter adapter;
    final long taskId;
    final Story_Get_01 story;

    MonthClickListener(TaskCalendarAdapter adapter, long taskId, Story_Get_01 story) {
        this.adapter = adapter;
        this.taskId = taskId;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        if (story.followflag) {
            BaseManager.getTaskManager().cancelAttention(taskId, new TaskUnfollowCallback(this, v));
        } else {
            BaseManager.getTaskManager().attentionTask(taskId, new TaskFollowCallback(this, v));
        }
    }
}
