/*
 * Click handler that opens app management in FragmentNavigation for any view it is attached to,
 * ignoring which one.
 */
package ralmevel.view.fragment;

import android.view.View;

class NavigationMenuClickListener implements View.OnClickListener {

    final FragmentNavigation navigation;

    NavigationMenuClickListener(FragmentNavigation fragmentNavigation) {
        navigation = fragmentNavigation;
    }

    @Override
    public void onClick(View v) {
        navigation.openAppManagement();
    }

}
