package ralmevel.view.fragment.enterprise;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row of the awaiting tab selects or unselects that corp for accept and approve.
 */
class CorpItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentAppEnterpriseManager fragment;

	CorpItemClickListener(FragmentAppEnterpriseManager fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.getCurrentTab() != 0 || position >= fragment.selectedItems.size()) {
			return;
		}
		SelectableItem item = (SelectableItem) fragment.selectedItems.get(position);
		item.selected = !item.selected;
		((CorpListAdapter) fragment.corpAdapters.get(0)).notifyDataSetChanged();
	}
}
