/*
 * Moves from the scope picker to the full contact picker. The current selection and the built
 * members are stored in SelectMemberDataContext, the picker opens preloaded with that selection,
 * and ScopeNextCallback merges its result back.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.data.SelectMemberDataContext;

class ScopeNextClickListener implements View.OnClickListener {
		final ContactScopePicker picker;

		ScopeNextClickListener(ContactScopePicker picker) {
			this.picker = picker;
		}
		@Override
		public void onClick(View view) {
			SelectMemberDataContext.selectedMembers = picker.getSelectedMembers();
			SelectMemberDataContext.builtMembers = picker.buildSelectedMembers();
			ContactInlistViewer.openPicker(null, SelectMemberDataContext.selectedMembers, picker.scopeData.isIncludeSelf(), picker.scopeData.isHideAll(), new ScopeNextCallback(this));
		}
	}
