/*
 * Attached to the day wheel, this listener only forwards each change to the picker's
 * OnTimeChangedListener when one is set.
 */
package ralmevel.view.view.calendartimepicker;

class PickerChangeListener implements OnWheelChangedListener {
	final CalendarTimePicker timePicker;
	
	PickerChangeListener(CalendarTimePicker timePicker) {
		this.timePicker = timePicker;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (timePicker.listener != null)
			timePicker.listener.onChanged();
	}
}
