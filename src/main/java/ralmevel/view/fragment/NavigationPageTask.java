/*
 * When run, selects menu item 1002 and then calls openCorpManager on FragmentNavigation, in that
 * order.
 */
package ralmevel.view.fragment;

class NavigationPageTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationPageTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.selectMenuItems(new int[] {1002});
        navigation.openCorpManager();
    }

}
