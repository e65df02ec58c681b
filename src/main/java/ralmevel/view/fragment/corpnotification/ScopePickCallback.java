/*
 * Receives the contact picker's result for the create form and acts only while the user session is
 * bound. It stores the selected employees on the fragment and writes a display string into the
 * scope field.
 */
package ralmevel.view.fragment.corpnotification;

import com.tencent.esecureshark.MESecure.DailyMember;

import java.util.List;

import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.contact.picker.SelectionCallback;

class ScopePickCallback implements SelectionCallback {
	ScopePickCallback(CreateClickListener outer) {
		this.outer = outer;
	}

	final CreateClickListener outer;

	@Override
	public void onSelectionChanged(List selectedEmps, List selectedOrgs) {
		if (!UserSession.getInstance().bound) {
			return;
		}
		outer.outer.selectedMembers = selectedEmps;
		StringBuffer names = new StringBuffer();

		// If the selection is as large as allMembers, the all-members label is shown. Otherwise
		// the names are joined with commas, e.g. two picks give name1,name2 with no trailing
		// comma.
		if (outer.outer.selectedMembers.size() == outer.outer.allMembers
				.size()) {
			names.append(FragmentCorpNoticeCreate.ALL_MEMBERS_TEXT);
		} else {
			for (int i = 0; i < outer.outer.selectedMembers.size(); i++) {
				names.append(outer.outer.memberName(((DailyMember) outer.outer.selectedMembers
						.get(i)).userId));
				if (i != outer.outer.selectedMembers.size() - 1) {
					names.append(",");
				}
			}
		}
		outer.outer.scopeEdit.setText(names);
	}
}
