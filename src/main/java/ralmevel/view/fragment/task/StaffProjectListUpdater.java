/*
 * Runnable that loads fragment.tasks into the staff adapter, which rebuilds and expands the
 * groups, and then sets the list's empty view.
 */
package ralmevel.view.fragment.task;

class StaffProjectListUpdater implements Runnable {
    @Override
    public void run() {
        fragment.adapter.setProjects(fragment.tasks);
        fragment.listView.setEmptyView(fragment.emptyView);
    }

    final FragmentProjectForStaffList fragment;

    StaffProjectListUpdater(FragmentProjectForStaffList fragment) {
        this.fragment = fragment;
    }
}
