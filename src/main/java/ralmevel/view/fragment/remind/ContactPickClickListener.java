/*
 * Opens the employee-only contact scope picker for the reminder form, with the members already
 * chosen pre-selected; the result comes back through ContactPickCallback, which rewrites the same
 * selectedMemberIds.
 */
package ralmevel.view.fragment.remind;

import android.view.View;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.EmpOrgPickerContext;
import ralmevel.model.data.EmpOrgPickerContext.OrgEmpPickMode;
import ralmevel.view.fragment.contact.picker.ContactScopePicker;

import java.util.ArrayList;

class ContactPickClickListener implements View.OnClickListener {

    final FragmentRemindCreate owner;

    ContactPickClickListener(FragmentRemindCreate owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        ArrayList<DailyMember> memberList = new ArrayList<DailyMember>();

        if (null != owner.remindData.selectedMemberIds && owner.remindData.selectedMemberIds.size() > 0) {
            for (Long id : (ArrayList<Long>) owner.remindData.selectedMemberIds) {
                // Ids are kept as Long in selectedMemberIds and are unboxed and cast to int here,
                // the type DailyMember takes.
                memberList.add(new DailyMember((int) (long) id, 0));
            }
        }

        EmpOrgPickerContext context = new EmpOrgPickerContext(memberList, null, OrgEmpPickMode.EmployeeOnly, true, false, true, new ContactPickCallback(this));
        ContactScopePicker.open(context);
    }
}
