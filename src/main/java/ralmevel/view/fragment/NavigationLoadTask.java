/*
 * Calls FragmentNavigation.openSelfInformation when run, so the call can be posted or deferred.
 */
package ralmevel.view.fragment;

class NavigationLoadTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationLoadTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.openSelfInformation();
    }

}
