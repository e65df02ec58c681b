package ralmevel.view.fragment.task;

/**
 * Posted after the navigation's view is built, to load the cached projects and tasks and ask the
 * server for fresh ones.
 */
class NavigationLoadRunnable implements Runnable {
    final FragmentProjectNavigation navigation;

    NavigationLoadRunnable(FragmentProjectNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void run() {
        navigation.bindProjectInfo();
    }
}
