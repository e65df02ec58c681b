/*
 * Caches one home row's four child views so the adapter skips repeated findViewById lookups on
 * recycled rows.
 */
package ralmevel.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class HomeListViewHolder
{
	public ImageView icon;
	public TextView title;
	public TextView summary;
	public TextView time;
	
	HomeListViewHolder(HomeListAdapter listAdapter)
	{
		adapter = listAdapter;
	}

    final HomeListAdapter adapter;
}
