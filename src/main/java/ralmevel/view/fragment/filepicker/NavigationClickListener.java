/*
 * Routes clicks from the path pane, the up-level button and the choose button to the picker by
 * view id, and ignores every other id.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

import com.tencent.ralmevel.R;

class NavigationClickListener implements android.view.View.OnClickListener {
	final FilePicker picker;

	NavigationClickListener(FilePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.current_path_pane:
			picker.updateDropdown();
			break;
		case R.id.path_pane_up_level:
			picker.navigateUp();
			break;
		case R.id.button_file_choose:
			picker.onChooseClick();
			break;
		default:
			break;
		}
	}

}
