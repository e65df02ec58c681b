/*
 * Forwards each click on an item in the picker's list to the picker's onFileItemClick, passing
 * every argument through unchanged.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final FilePicker picker;
    PickerItemClickListener(FilePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        picker.onFileItemClick(parent, view, position, id);
    }
}
