/*
 * Connects pull-to-refresh on the project details list to the fragment: pulling down reloads the
 * tasks with true, while load-more requests are ignored.
 */
package ralmevel.view.fragment.task;

import ralmevel.view.view.pullrefresh.PullRefreshListener;
import ralmevel.view.view.pullrefresh.PullToRefreshBase;

class ProjectDetailsRefreshListener implements PullRefreshListener {
    final FragmentProjectDetails fragment;

    ProjectDetailsRefreshListener(FragmentProjectDetails pdDetails) {
        this.fragment = pdDetails;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.fragment.loadTasks(true);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {

    }
}
