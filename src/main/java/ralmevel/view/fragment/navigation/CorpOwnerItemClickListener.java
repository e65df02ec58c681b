/*
 * Item-click listener that createDialog sets on the owner selection list. A click looks up the
 * member at that position through the builder's adapter; the transfer prompt comes from each row's
 * own click listener.
 */
package ralmevel.view.fragment.navigation;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.view.view.AdapterItemClickListener;

class CorpOwnerItemClickListener extends AdapterItemClickListener {
	final AdminSelectorDialogBuilder owner;

	CorpOwnerItemClickListener(
			AdminSelectorDialogBuilder adminSelectorDialogBuilder) {
		owner = adminSelectorDialogBuilder;
	}

	@Override
	public void onItemClicked(AdapterView parent, View view,
			int position, long id) {
		

		owner.adapter.getMember(position);
	}
}
