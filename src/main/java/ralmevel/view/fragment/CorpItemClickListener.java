/*
 * Handles a pick in the corporation drop-down. It closes the popup, then switches the account only
 * when the picked entry differs from the session's current corporation.
 */
package ralmevel.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.MenuItem;
import ralmevel.view.view.AdapterItemClickListener;

class CorpItemClickListener extends AdapterItemClickListener
{
    CorpItemClickListener(CorpTitleClickListener listener) {
        titleHolder = listener;
    }
	@Override
	public void onItemClicked(AdapterView parent, View view, int position, long id)
	{
		this.titleHolder.titleHolder.dialog.dismiss();

		MenuItem corpItem = this.titleHolder.adapter.getCorporation(position);
		// Example: with a session corpId of 5, picking the entry whose sortOrder is 5 only closes
		// the list.
		if (corpItem.sortOrder != UserSession.getInstance().corpId)
		{
			titleHolder.titleHolder.bindAccount(corpItem);
		}
	}

    final CorpTitleClickListener titleHolder;
}
