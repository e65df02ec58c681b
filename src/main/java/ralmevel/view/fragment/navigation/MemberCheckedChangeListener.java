/*
 * Checkbox listener shared by all DailyMemberAdapter rows. The checkbox id is the row position, so
 * it finds the member, stores the new state and has the adapter send the matching role edit.
 */
package ralmevel.view.fragment.navigation;

import android.widget.CompoundButton;

class MemberCheckedChangeListener implements
		 CompoundButton.OnCheckedChangeListener {
	final DailyMemberAdapter owner;
	
	MemberCheckedChangeListener(DailyMemberAdapter adapter){
		owner = adapter;
	}

	@Override
	public void onCheckedChanged(
			 CompoundButton buttonView,
			boolean isChecked) {
		
		int id = buttonView.getId();
		owner.getMember(id).expanded = isChecked;
		owner.updateMemberChecked(id,isChecked);
	}
}
