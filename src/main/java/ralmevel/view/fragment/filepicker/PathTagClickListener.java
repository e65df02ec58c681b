/*
 * Handles a click on a path tag: it closes the dropdown, sets the picker's current path to the
 * string in the view's tag, then updates the SD card state.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

class PathTagClickListener implements View.OnClickListener {
    final FilePicker picker;
    PathTagClickListener(FilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        String text = (String) view.getTag();
        assert (text != null);
        picker.toggleDropdown(false);
        picker.currentPath = text;
        picker.updateSdCardState();
    }
}
