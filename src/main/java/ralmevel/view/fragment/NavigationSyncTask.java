/*
 * Runnable that calls FragmentNavigation.openContacts, so opening contacts can be scheduled
 * instead of run inline.
 */
package ralmevel.view.fragment;

class NavigationSyncTask implements Runnable {

    final FragmentNavigation navigation;

    NavigationSyncTask(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void run() {
        navigation.openContacts();
    }

}
