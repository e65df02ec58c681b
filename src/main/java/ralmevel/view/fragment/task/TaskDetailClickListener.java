/*
 * Opens the detail page of one task when its timeline card is tapped. A task URL and the detail
 * title are passed to FragmentAppLauncher through the calendar fragment, and the task id is fixed
 * when the listener is built for a card.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;

class TaskDetailClickListener implements View.OnClickListener {
    final TaskCalendarAdapter adapter;
    final long taskId;
    long taskRef;

    TaskDetailClickListener(TaskCalendarAdapter tcA, long taskId) {
        this.adapter = tcA;
        this.taskId = taskId;
        taskRef = this.taskId;
    }

    @Override
    public void onClick(View v) {
        LaunchParams params = new LaunchParams();
        params.title = this.adapter.calendar.getString(R.string.app_task_detail_title);
        params.url = NoticeUrlUtil.taskUrl(taskRef);
        this.adapter.calendar.openPage(params, FragmentAppLauncher.class, 1);
    }
}
