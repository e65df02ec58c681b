package ralmevel.view.fragment.task;

import android.view.ViewTreeObserver;

import ralmevel.view.fragment.task.view.TaskItemView;

/**
 * Asks for the drag tip after the item's first layout (StaffProjectAdapter removes the listener
 * then). showDragTip itself limits it to one showing.
 */
class ProjectItemLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        adapter.showDragTip(itemView);
    }

    final StaffProjectAdapter adapter;
    final TaskItemView itemView;

    ProjectItemLayoutListener(StaffProjectAdapter adapter, TaskItemView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }
}
