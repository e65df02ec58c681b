/*
 * Opens the employee-only contact picker for the daily's members and hands the result to
 * MemberPickResultCallback, which rewrites the member list.
 */
package ralmevel.view.fragment.daily;

import android.view.View;

import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;

import java.util.ArrayList;

class CreatorMemberPickClickListener implements View.OnClickListener {

    final FragmentDailyCreator creator;

    CreatorMemberPickClickListener(FragmentDailyCreator creator) {
        this.creator = creator;
    }

    @Override
    public void onClick(View v) {
        // The current member ids are converted so the picker opens with them already checked.
        ArrayList selected = creator.toDailyMembers(creator.daily.MemberIdList);
        ContactScopePicker.pick(new EmpOrgPickerContext(selected, null, EmpOrgPickerContext.OrgEmpPickMode.EmployeeOnly, true, false,
                                                     true, new MemberPickResultCallback(this)));
    }

}
