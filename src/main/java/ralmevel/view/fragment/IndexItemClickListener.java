/*
 * Forwards a tap on a home list row to the index fragment's adapter, which runs that row's stored
 * action.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.view.AdapterItemClickListener;

class IndexItemClickListener extends AdapterItemClickListener
{
    IndexItemClickListener(FragmentIndex fragment) {
        index = fragment;
    }
	@Override
	public void onItemClicked(AdapterView parent, View view, int position, long id)
	{
		index.homeAdapter.runItem(position);
	}

    final FragmentIndex index;
}
