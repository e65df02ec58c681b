package ralmevel.view.fragment.remind;

import ralmevel.view.fragment.MenuEntry;
import ralmevel.view.fragment.remind.FragmentRemindCreate.RemindType;

/**
 * A row of the remind type picker: the type's name, ticked when it is the current type.
 */
class StaffExceptAdapter extends MenuEntry {

    final RemindType remindType;

    StaffExceptAdapter(FragmentRemindCreate owner, RemindType remindType, boolean selected) {
        super(owner, selected, remindType.getRemindTypeString());
        this.remindType = remindType;
    }
}
