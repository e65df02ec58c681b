package ralmevel.view.fragment.contact.picker;

/**
 * The picker dialog's show listener; it is the DialogShowListener.
 */
class ShowListener extends DialogShowListener {
    ShowListener(ContactPickerDialogBuilder picker) {
        super(picker);
    }
}
