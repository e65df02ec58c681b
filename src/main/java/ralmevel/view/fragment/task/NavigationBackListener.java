/*
 * Click handler that leaves the project navigation page for the main screen, using a back page
 * animation.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import ralmevel.model.session.AppInfo;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;

class NavigationBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AppInfo.getMainActivity().showMain(new PageAnim(AnimType.Back));
    }

    final FragmentProjectNavigation navigation;

    NavigationBackListener(FragmentProjectNavigation navigation) {
        this.navigation = navigation;
    }
}
