/*
 * Routes clicks from the picker's pane by view id: the current path pane toggles the dropdown, the
 * up-level control navigates up, and the choose button shows navigation mode.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

import com.tencent.ralmevel.R;

class PickerPaneClickListener implements View.OnClickListener {
    final FilePicker picker;
    PickerPaneClickListener(FilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.current_path_pane:
                picker.toggleDropdown();
                break;
            case R.id.path_pane_up_level:
                picker.navigateUp();
                break;
            case R.id.button_file_choose:
                picker.showNavigationMode();
                break;
        }
    }
}
