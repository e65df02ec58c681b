/*
 * Takes the employees chosen in the picker and writes them back to the create fragment through its
 * owning PickerClickListener. It stores them as receivers and shows them in the destination text.
 */
package ralmevel.view.fragment.corpnotification;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.session.UserSession;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.view.fragment.contact.picker.SelectionCallback;

import java.util.List;

class PickerResultCallback implements SelectionCallback {
    @Override
    public void onSelectionChanged(List scopeEmployees, List scopeDeptEmployees) {
        // Nothing changes unless the user session is bound.
        if (!UserSession.getInstance().bound)
            return;
        owner.fragment.receivers = scopeEmployees;
        StringBuffer buffer = new StringBuffer();
        // A receiver count equal to the corp member count shows the all-staff label. Otherwise
        // names are joined with commas; e.g. two picks give "A,B", with no trailing comma.
        if (owner.fragment.receivers.size() == owner.fragment.corpMembers.size()) {
            buffer.append(FragmentCorpNoticeCreate.allStaffLabel);
        } else {
            for (int i = 0; i < owner.fragment.receivers.size(); i++) {
                buffer.append(ContactLocalDb.getEmployeeName(((DailyMember) owner.fragment.receivers.get(i)).userId));
                if (i != (owner.fragment.receivers.size() - 1))
                    buffer.append(",");
            }
        }
        owner.fragment.destinationText.setText(buffer);
    }

    PickerResultCallback(PickerClickListener pickerClickListener) {
        owner = pickerClickListener;
    }

    final PickerClickListener owner;
}
