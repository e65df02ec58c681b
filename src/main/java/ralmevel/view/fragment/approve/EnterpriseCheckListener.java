/*
 * Keeps the fragment's selection set in step with one row's checkbox, whose position is fixed when
 * the listener is made.
 */
package ralmevel.view.fragment.approve;

import android.widget.CompoundButton;

/**
 * 企业信息前面的checkbox相应事件
 */
class EnterpriseCheckListener implements CompoundButton.OnCheckedChangeListener {
	final EnterpriseListAdapter adapter;
	final int position;

	EnterpriseCheckListener(EnterpriseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Adding a position already in the set changes nothing.
			this.adapter.owner.selectedIndexes.add(this.position);
		} else {
			this.adapter.owner.selectedIndexes.remove(this.position);
		}
	}
}
