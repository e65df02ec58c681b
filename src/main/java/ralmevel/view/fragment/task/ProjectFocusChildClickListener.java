/*
 * Opens the detail page of the tapped followed task, read from the fragment's adapter at that
 * group and child position.
 */
package ralmevel.view.fragment.task;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a followed task opens its detail page.
 */
class ProjectFocusChildClickListener implements ExpandableListView.OnChildClickListener {
    final FragmentProjectFocus fragment;

    ProjectFocusChildClickListener(FragmentProjectFocus fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        fragment.openTaskDetail(fragment.focusAdapter.getChild(groupPosition, childPosition));
        // Returning true marks the click as handled.
        return true;
    }
}
