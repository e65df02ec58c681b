/*
 * Caches the child views of one home list row, so NavigationListAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {

    View itemLayout;
    ImageView icon;
    TextView titleView;
    TextView summaryView;
    TextView timeView;
    TextView pointCountView;
    ImageView pointView;
    final NavigationListAdapter adapter;

    ListItemHolder(NavigationListAdapter navigationListAdapter) {
        adapter = navigationListAdapter;
    }
}
