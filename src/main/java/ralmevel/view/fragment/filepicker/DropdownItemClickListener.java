/*
 * Jumps to the folder whose real path a dropdown entry carries as its tag, closing the dropdown
 * and reloading the list.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

class DropdownItemClickListener implements android.view.View.OnClickListener {
	final FilePicker picker;

	DropdownItemClickListener(FilePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		String path = (String)v.getTag();
		assert path != null;
		picker.setDropdownVisible(false);
		picker.currentPath = path;
		picker.refreshPath();
	}

}
