/*
 * Runnable form of the app management action, so it can be posted instead of called directly.
 */
package ralmevel.view.fragment;

class NavigationMenuTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationMenuTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.openAppManagement();
    }
}
