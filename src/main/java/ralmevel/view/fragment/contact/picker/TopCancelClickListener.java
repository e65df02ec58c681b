package ralmevel.view.fragment.contact.picker;

/**
 * The picker dialog's top cancel button; it is the CancelClickListener.
 */
class TopCancelClickListener extends CancelClickListener {
    TopCancelClickListener(ContactPickerDialogBuilder picker, PickerDialog dialog) {
        super(picker, dialog);
    }
}
