package ralmevel.view.fragment.task;

/**
 * Posted after the manager list is built, so the projects handed over by the navigation show.
 */
class ManagerLoadRunnable implements Runnable {
    final FragmentProjectForManagerList fragment;

    ManagerLoadRunnable(FragmentProjectForManagerList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshList();
    }
}
