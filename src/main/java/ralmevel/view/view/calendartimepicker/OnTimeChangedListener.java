/*
 * Callback that the picker's year, month and day wheel listeners fire on each change.
 */
package ralmevel.view.view.calendartimepicker;

public interface OnTimeChangedListener {
	public void onChanged();
}
