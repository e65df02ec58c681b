/*
 * When run, selects menu item 1003 and then opens the app launcher through FragmentNavigation.
 */
package ralmevel.view.fragment;

class NavigationRefreshTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationRefreshTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.selectMenuItems(new int[] {1003});
        navigation.openAppLauncher();
    }

}
