package ralmevel.view.fragment.task;

import android.view.View;

/**
 * The staff tab's "关注" button: opens the tasks the user follows, in every project.
 */
class FollowClickListener implements View.OnClickListener {
    final FragmentProjectNavigation navigation;

    FollowClickListener(FragmentProjectNavigation navigation) {
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        navigation.openPage(null, FragmentProjectFocus.class, 1);
    }
}
