/*
 * Rebuilds the picker's picked list from the file items marked selected, then leaves pick mode and
 * shows either the picked list or the empty notice.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;

import java.util.Iterator;

class ConfirmClickListener implements android.view.View.OnClickListener {
	final FilePicker picker;
	

	ConfirmClickListener(FilePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		try {
			// Clearing first means the result holds only this confirm's selection, not earlier
			// picks.
			picker.pickedItems.clear();
			for(Iterator iterator = picker.fileItems.iterator(); iterator.hasNext();) {
				FileInfo2 file = (FileInfo2)iterator.next();
				if(file.selected) {
					picker.pickedItems.add(file);
				}
			}
			picker.setPickMode(false);
			picker.updatePickState();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
}
