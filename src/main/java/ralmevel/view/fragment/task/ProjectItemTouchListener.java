/*
 * Touch handler for one staff task row that tells a tap from a horizontal drag. A drag changes the
 * row's progress relative to its value at touch-down. On release or cancel, the fragment is asked
 * to change the task from the starting progress to the final one. A release at the exact
 * touch-down point opens the task's detail page instead.
 */
package ralmevel.view.fragment.task;

import android.view.MotionEvent;
import android.view.View;

import ralmevel.model.data.ProjectTask;
import ralmevel.model.util.DisplayInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.task.view.TaskItemView;

class ProjectItemTouchListener implements View.OnTouchListener {
    final TaskItemView itemView;
    final ProjectTask project;
    /**
     * 1 means no direction yet, 2 a horizontal drag, 3 a vertical move; it is reset to 1 on every
     * touch-down.
     */
    private int touchState;
    /**
     * Progress at touch-down; drags are measured from it and it is reported as the old value.
     */
    private int startProgress;
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    final StaffProjectAdapter adapter;

    ProjectItemTouchListener(StaffProjectAdapter adapter,TaskItemView itemView, ProjectTask project) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.project = project;

        touchState = 1;
        startProgress = 0;
        downX = 0;
        downY = 0;
        upX = 0;
        upY = 0;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                itemView.applyBackgroundColor();
                startProgress = itemView.getProgress();
                // Raw screen coordinates are used, so the row's own movement does not shift the
                // reference point.
                downX = event.getRawX();
                downY = event.getRawY();
                touchState = 1;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float disY = Math.abs(event.getRawY() - downY);
                float disX = Math.abs(event.getRawX() - downX);

                // The horizontal test comes first and needs only more than 3 px, while vertical
                // needs more than 100 px. A slightly diagonal move therefore becomes a drag, and
                // state 3 only logs.
                if (touchState == 1) { // 初始状态
                    if (disX > 3) {
                        touchState = 2; // 水平移动的状态
                        Logger.debugWithTag("TouchItem", "STATE_X");
                    }
                    else if (disY > 100) {
                        touchState = 3; // 竖直移动的状态
                        Logger.debugWithTag("TouchItem", "STATE_Y");
                    }
                }
                else if (touchState == 2) {
                    // dragging across the full screen width changes the progress by 100
                    float maxX = DisplayInfo.getInstance().x;
                    // For example, a 1080 px wide screen, a 270 px move right and a start of 40
                    // give 270/1080*100 = 25, so the progress is 65. intValue truncates toward
                    // zero, so -5.7 becomes -5. Any clamping to a valid range is left to
                    // setProgress.
                    Float progressFloat = (event.getRawX() - downX) / maxX * 100;
                    int progress = startProgress + progressFloat.intValue();
                    Logger.debugWithTag("TouchItem", "set the progress : " + progress);
                    itemView.setProgress(progress);
                    // Only drag moves are consumed by returning true; every other event returns
                    // false.
                    return true;
                }
                Logger.debugWithTag("TouchItem", "touchState=" + touchState);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                // A tap requires exactly equal raw coordinates. Any movement, even one pixel
                // without a drag, goes to changeTaskStatus with possibly unchanged values.
                if (downX == upX && downY == upY) {
                    adapter.fragment.openTaskDetail(project);
                }
                else {
                    adapter.fragment.changeTaskStatus(project, startProgress, itemView.getProgress());
                }
                itemView.applyBackgroundColor();
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.debugWithTag("TouchItem", "action=MotionEvent.ACTION_CANCEL");
                // A cancelled gesture still reports the progress reached so far, then falls
                // through to default, which only breaks.
                adapter.fragment.changeTaskStatus(project, startProgress, itemView.getProgress());
            default:
                break;
        }
        return false;
    }
}
