/*
 * Handles clicks on the create page's receiver field and nearby views. Clicking the destination
 * text or its icon prepares the receiver list and opens the contact scope picker with a
 * PickerResultCallback. The schedule and validity labels pass their current text to updateSchedule
 * or showDialog, and the panels and hints only hide the keyboard.
 */
package ralmevel.view.fragment.corpnotification;

import ralmevel.model.session.UserSession;
import android.view.View;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;
import ralmevel.view.view.SafeClickListener;

import java.util.ArrayList;

class PickerClickListener extends SafeClickListener {
    final FragmentCorpNoticeCreate fragment;

    PickerClickListener(FragmentCorpNoticeCreate fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        // The info and scroll panels only hide the keyboard for the title field.
        if (fragment.infoPanel == view || fragment.scrollPanel == view) {
            fragment.hideKeyboard(fragment.titleEdit);
        } else {
            if (view == fragment.destinationText || view == fragment.selectUsersIcon) {
                // If the destination shows the all-staff label, it expands to every member of the
                // session's corp. Any other non-empty text keeps the current receivers, and empty
                // text starts a new list.
                if (fragment.destinationText.getText() != null && fragment.destinationText.getText().length() > 0) {
                    if (fragment.destinationText.getText().toString().equals(FragmentCorpNoticeCreate.allStaffLabel)) {
                        fragment.receivers = fragment.buildMemberList(UserSession.getInstance().corpId);
                    }
                } else {
                    fragment.receivers = new ArrayList();
                }

                // The picker opens with the current receivers in employee-only mode; its choice
                // comes back through PickerResultCallback.
                ContactScopePicker.open(new EmpOrgPickerContext(fragment.receivers, null,
                                EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly,
                                true, false, true,
                                new PickerResultCallback(this)));
            }

            // This chain runs after the picker branch, but the destination views match none of its
            // cases.
            if (view == fragment.scheduleTimeText) {
                fragment.updateSchedule(fragment.scheduleTimeText.getText().toString());
            } else if (view == fragment.efficientTimeText) {
                fragment.showDialog(fragment.efficientTimeText.getText().toString());
            } else if (view == fragment.rootView || view == fragment.titleLeftHint || view == fragment.contentLeftHint
                    || view == fragment.titlePanel || view == fragment.contentTipPanel
                    || view == fragment.attachScroll || view == fragment.contentLabel) {
                fragment.hideKeyboard(view);
            }
        }
    }
}
