/*
 * Receives the result of the contact picker opened by ContactPickClickListener. It replaces the
 * form's selected member ids with the picked members' user ids, then shows their names in the
 * member text view, joined by commas.
 */
package ralmevel.view.fragment.remind;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.database.ContactLocalDb;
import ralmevel.view.fragment.contact.picker.ContactPickListener;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.List;

class ContactPickCallback implements ContactPickListener {

    final ContactPickClickListener owner;

    ContactPickCallback(ContactPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPicked(List members, List deps) {
        // The picker result replaces the earlier choice, so a null or empty result leaves no
        // member selected and a blank text.
        owner.owner.remindData.selectedMemberIds.clear();

        if (null != members && members.size() > 0) {
            for (DailyMember member : (List<DailyMember>) members) {
                owner.owner.remindData.selectedMemberIds.add(Long.valueOf(member.userId));
            }
        }

        StringBuilder names = new StringBuilder();
        for (Long uid : (ArrayList<Long>) owner.owner.remindData.selectedMemberIds) {
            String name = ContactLocalDb.getEmployeeName(uid.intValue());
            if (FileUtils.isNotBlank(name)) {
                names.append(name + ",");
            }
        }

        // Drops the trailing comma, e.g. "A," then "B," gives "A,B"; ids whose looked-up name is
        // blank stay selected but are left out of the text.
        String list = names.length() > 0 ? names.substring(0, names.length() - 1) : "";
        owner.owner.memberNamesText.setText(list);
    }
}
