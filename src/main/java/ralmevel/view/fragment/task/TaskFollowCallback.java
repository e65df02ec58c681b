/*
 * Receives the result of a follow request for a timeline card. A blank error means success: the
 * story's followflag is flipped and the adapter redraws the icon view, which must be an ImageView.
 * Any other error text is shown in a short toast.
 */
package ralmevel.view.fragment.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import ralmevel.controller.mgr.task.TaskCompleteCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.FileUtils;

class TaskFollowCallback implements TaskCompleteCallback {
    final MonthClickListener holder;
    final View iconView;

    TaskFollowCallback(MonthClickListener monthClick, View v) {
        holder = monthClick;
        this.iconView = v;
    }

    @Override
    public void onComplete(String errorOrNull) {
        if (FileUtils.isBlank(errorOrNull)) {
            holder.story.followflag = !holder.story.followflag;
            ImageView image = (ImageView) this.iconView;
            holder.adapter.setFollowIcon(holder.story.followflag, image);
        } else {
            Toast.makeText(AppInfo.application, "" + errorOrNull, Toast.LENGTH_SHORT).show();
        }
    }
}
