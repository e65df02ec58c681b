/*
 * Interface with no methods; NoOpPickerListener implements it.
 */
package ralmevel.view.fragment.contact.picker;

public interface PickerListener {
}
