package ralmevel.view.fragment.task;

import java.util.ArrayList;

/**
 * Posted with the followed tasks the server sent: shows them, every project expanded.
 */
class RequestTracker implements Runnable {
    final FragmentProjectFocus fragment;
    final ArrayList tasks;

    RequestTracker(FragmentProjectFocus fragment, ArrayList tasks) {
        this.fragment = fragment;
        this.tasks = tasks;
    }

    @Override
    public void run() {
        fragment.focusAdapter.setTasks(tasks);
        for (int i = 0; i < fragment.focusAdapter.getGroupCount(); i++) {
            fragment.focusListView.expandGroup(i);
        }
    }
}
