/*
 * Holds a row's icon and label views so AppListAdapter looks them up once per inflated row.
 */
package ralmevel.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class AppListViewHolder
{

    AppListViewHolder(AppListAdapter listAdapter)
    {
        super();
        adapter = listAdapter;
    }

    public ImageView icon;
    public TextView label;
    final AppListAdapter adapter;
}
