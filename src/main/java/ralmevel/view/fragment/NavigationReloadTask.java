/*
 * Runnable that calls FragmentNavigation.openShare, so the share action can be posted for later.
 */
package ralmevel.view.fragment;

class NavigationReloadTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationReloadTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.openShare();
    }
}
