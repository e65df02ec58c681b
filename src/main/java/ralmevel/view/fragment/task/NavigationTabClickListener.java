/*
 * Switches the project navigation page between the manager and staff tabs. It hands pending
 * changes from the tab being left to the one being shown, then redraws.
 */
package ralmevel.view.fragment.task;

import android.view.View;

import com.tencent.ralmevel.R;

import java.util.ArrayList;

class NavigationTabClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manager_btn:
                navigation.isManager = true;
                break;
            case R.id.staff_btn:
                navigation.isManager = false;
                break;
            // Any other id keeps the current tab but still runs the hand-off and refreshView.
            default:
                break;
        }
        // Entering the manager tab queues the task ids changed on the staff side. Entering the
        // staff tab marks the staff list for reload when the manager side reports that a refresh
        // is needed.
        if (navigation.isManager && navigation.staffFragment!=null) {
            final ArrayList changedTaskIdList = navigation.staffFragment.getChangedTaskIds();
            navigation.managerFragment.queueProjects(changedTaskIdList);
        }
        else if (!navigation.isManager && navigation.managerFragment!=null) {
            if (navigation.managerFragment.consumeNeedsRefresh()) {
                navigation.staffFragment.setNeedsReload(true);
            }
        }
        navigation.refreshView();
    }

    final FragmentProjectNavigation navigation;

    NavigationTabClickListener(FragmentProjectNavigation navigation) {
        this.navigation = navigation;
    }
}
