package ralmevel.view.fragment.contact.picker;

import java.util.List;

/**
 * A group in ContactPickerDialogBuilder's tree; it is a MemberGroup.
 */
class ContactGroup extends MemberGroup {
    ContactGroup(Integer id, String name, List members, boolean selectable, boolean single) {
        super(id, name, members, selectable, single);
    }
}
