package ralmevel.view.fragment.contact.picker;

/**
 * A person in ContactPickerDialogBuilder's tree; it is a MemberItem.
 */
class ContactMember extends MemberItem {
    ContactMember(int id, String name) {
        super(id, name);
    }
}
