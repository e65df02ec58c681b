/*
 * Click handler that opens or closes the FragmentNavigation drawer on each tap, whichever view it
 * is attached to.
 */
package ralmevel.view.fragment;

import android.view.View;

class NavigationActionClickListener implements View.OnClickListener {

    final FragmentNavigation navigation;

    NavigationActionClickListener(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void onClick(View v) {
        navigation.toggleDrawer();
    }
}
