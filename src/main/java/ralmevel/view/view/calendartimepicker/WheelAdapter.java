package ralmevel.view.view.calendartimepicker;

/**
 * Items of a WheelView: their count, the text drawn for each and the value read back.
 */
public interface WheelAdapter {
	int getItemsCount();

	String getItemText(int index);

	Object getItemValue(int index);
}
