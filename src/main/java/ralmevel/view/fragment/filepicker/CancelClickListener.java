/*
 * Leaves pick mode when cancel is clicked; the picked list stays as it was.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final FilePicker picker;

	CancelClickListener(FilePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.setPickMode(false);
	}
}
