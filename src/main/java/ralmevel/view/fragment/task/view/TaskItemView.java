/*
 * Display-only row for one task, built by inflating a layout with a title, a delay label and a
 * PercentShowingSeek into this FrameLayout. bindTask fills those views from a ProjectTask and
 * disables the seek bar so the user cannot drag it. getProgress and setProgress pass straight
 * through to the seek bar.
 */
package ralmevel.view.fragment.task.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ProjectTask;

/**
 * An item view showing one task with its title, delay and progress.
 */
public class TaskItemView extends FrameLayout {

    private ProjectTask taskItem;
    private TextView titleView, delayView;
    private PercentShowingSeek progressSeek;


    public TaskItemView(Context context) {
        super(context);
        // FrameLayout skips its own onDraw by default; clearing that flag lets this view draw.
        setWillNotDraw(false);
        setClickable(true);
        initViews();
    }

    private void initViews(){
        // Inflated with the application context and no parent, so the root's XML layout params are
        // dropped and replaced by the MATCH_PARENT size passed to addView.
        View view =  LayoutInflater.from(AppInfo.application).inflate(R.layout.expandableitem_task_child, null);
        titleView = (TextView) view.findViewById(R.id.expanditem_task_title);
        delayView = (TextView) view.findViewById(R.id.expanditem_task_delay);
        progressSeek = (PercentShowingSeek) view.findViewById(R.id.task_progress_seek);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public int getProgress(){
        return progressSeek.getProgress();
    }

    public void setProgress(int p){
        progressSeek.setProgress(p);
    }

    public void applyBackgroundColor(){
        setBackgroundColor(getResources().getColor(R.color.fragment_backgroud));
    }

    public void bindTask(ProjectTask task){
        taskItem = task;
        titleView.setText(task.title);
        // The delay label appears only for a positive overdue count; zero or negative hides it and
        // removes its space (GONE).
        if(task.getOverdueDays() > 0){
            delayView.setVisibility(View.VISIBLE);
            // For example, 3 overdue days gives "延迟3天".
            delayView.setText("延迟" + task.getOverdueDays() + "天");
        }
        else
            delayView.setVisibility(View.GONE);
        progressSeek.setProgress(task.percent);
        // Disabled after the value is set, so the bar shows the task's percent but ignores touch.
        progressSeek.setEnabled(false);
    }
}
