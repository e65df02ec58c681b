/*
 * Runnable that opens settings through FragmentNavigation.openSetting whenever it is run.
 */
package ralmevel.view.fragment;

class NavigationUpdateTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationUpdateTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.openSetting();
    }

}
