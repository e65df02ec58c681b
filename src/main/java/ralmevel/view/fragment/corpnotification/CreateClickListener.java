/*
 * Dispatches clicks on the notice-creation form. The scope field and its pick button rebuild the
 * current selection and open the contact picker in employee-only mode. ScopePickCallback later
 * writes the chosen members back to the fragment. The link view shows its link, and the link edit
 * applies its text. A fixed set of root, toolbar and send views is forwarded to the fragment's
 * onViewClicked.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;
import ralmevel.view.view.SafeClickListener;

import java.util.ArrayList;

class CreateClickListener extends SafeClickListener {

	CreateClickListener(FragmentCorpNoticeCreate outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeCreate outer;

	@Override
	public void onSafeClick(View v) {
		if (outer.topBackButton == v || outer.cancelButton == v) {
			outer.onViewClicked(outer.saveButton);
		} else {

			if (v == outer.scopeEdit || v == outer.scopePickButton) {
				// An empty scope field resets the selection to an empty list. The all-members
				// label rebuilds the full member list for the session's corp id. Any other text
				// keeps the previous selection.
				if (outer.scopeEdit.getText() == null
						|| outer.scopeEdit.getText().length() <= 0) {
					outer.selectedMembers = new ArrayList<DailyMember>();
				} else {
					if (outer.scopeEdit.getText().toString()
							.equals(FragmentCorpNoticeCreate.ALL_MEMBERS_TEXT)) {
						outer.selectedMembers = outer.buildMembers(DeviceInfo
								.getInstance().commonInput.corpId);
					}
				}
				EmpOrgPickerContext context = new EmpOrgPickerContext(
						outer.selectedMembers, null,
						EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly, true,
						false,
						true, new ScopePickCallback(this)
				);
				ContactScopePicker.open(context);
			}

			if (v == outer.linkView) {
				outer.showLink(outer.linkView.getText().toString());
			} else if (v == outer.linkEdit) {
				outer.applyLink(outer.linkEdit.getText().toString());
			} else if (v == outer.rootView || v == outer.photoButton
					|| v == outer.emojiButton || v == outer.urlButton
					|| v == outer.typeButton || v == outer.previewButton
					|| v == outer.sendButton) {
				outer.onViewClicked(v);
			}
		}
	}

}
