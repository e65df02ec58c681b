/*
 * Empty PickerListener implementation with no behavior of its own.
 */
package ralmevel.view.fragment.contact.picker;

final class NoOpPickerListener implements PickerListener {
}
