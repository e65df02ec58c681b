package ralmevel.view.fragment.contact.picker;

/**
 * The listener ContactPickerDialogBuilder keeps in its static field; it is a PickerListener.
 */
public interface SelectionListener extends PickerListener {
}
