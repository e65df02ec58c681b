package ralmevel.view.view.calendartimepicker;

/**
 * Told each time a wheel's current item changes, with the old and new item index.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
