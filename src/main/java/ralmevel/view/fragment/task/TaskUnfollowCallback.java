/*
 * Receives the result of an unfollow request for a timeline card. On a blank error the story's
 * followflag is flipped and the icon redrawn through the adapter, so the flag must still hold its
 * pre-request value. A non-blank error only shows a toast.
 */
package ralmevel.view.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ralmevel.controller.mgr.task.FocusRemoveCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

class TaskUnfollowCallback implements FocusRemoveCallback {
    final MonthClickListener holder;
    final View iconView;

    TaskUnfollowCallback(MonthClickListener monthClick, View v) {
        this.holder = monthClick;
        this.iconView = v;
    }

    @Override
    public void onRemoved(String errorOrNull) {
        if (FileUtils.isBlank(errorOrNull)) {
            holder.story.followflag = !holder.story.followflag;
            ImageView image = (ImageView) this.iconView;
            holder.adapter.setFollowIcon(holder.story.followflag, image);
        } else {
            Toast.makeText(AppInfo.application, "" + errorOrNull, Toast.LENGTH_SHORT).show();
        }
    }
}
