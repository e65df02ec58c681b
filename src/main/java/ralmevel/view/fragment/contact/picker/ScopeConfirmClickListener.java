/*
 * Confirms the scope picker: the selection is stored in SelectMemberDataContext, passed to the
 * result callback if one is set, and only then does the navigator go back.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.data.SelectMemberDataContext;

class ScopeConfirmClickListener implements View.OnClickListener {
		final ContactScopePicker picker;

		ScopeConfirmClickListener(ContactScopePicker picker) {
			this.picker = picker;
		}

		@Override
		public void onClick(View view) {
			SelectMemberDataContext.selectedMembers = picker.getSelectedMembers();
			if(SelectMemberDataContext.resultCallback!=null){
				SelectMemberDataContext.resultCallback.onDataLoaded(true, SelectMemberDataContext.selectedMembers);
			}
			picker.navigator.back();
		}
	}
