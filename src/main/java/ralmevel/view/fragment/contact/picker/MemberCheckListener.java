/*
 * Mirrors one member checkbox into the adapter. Checking adds memberId to selectedIds and
 * unchecking removes it. Then the group at the row's position is recomputed and the list is
 * refreshed.
 */
package ralmevel.view.fragment.contact.picker;

import android.widget.CompoundButton;

class MemberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MemberListAdapter adapter;
	final Integer memberId;
    final int position;
	
	MemberCheckListener(MemberListAdapter adapter, Integer memberId, int position) {
        this.adapter = adapter;
        this.memberId = memberId;
        this.position = position;
	}

	@Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked) {
			// Single-select mode clears the selection and resets every state to 3, so the newly
			// checked member is the only one chosen.
			if(adapter.singleSelect){
				adapter.selectedIds.clear();
				for(Integer itemId : adapter.checkStates.keySet()){
					adapter.checkStates.put(itemId, 3);
				}
			}
			// Keeps selectedIds free of duplicates if the same member is checked again.
			if(!adapter.selectedIds.contains(memberId)){
				adapter.selectedIds.add(memberId);
			}
		}else{
			adapter.selectedIds.remove(memberId);
		}
		// position indexes groupsByPosition, so it must be the adapter position this listener was
		// created with.
		MemberListAdapter.updateGroupState(adapter, adapter.groupsByPosition.get(position));
        adapter.refreshState();
        adapter.notifyDataSetChanged();
	}
}
