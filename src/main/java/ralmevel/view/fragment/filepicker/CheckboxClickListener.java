/*
 * Toggles the selected flag of the FileInfo2 stored as the tag of the tapped row's file_checkbox
 * image, then swaps that image between the checked and unchecked drawables to match.
 */
package ralmevel.view.fragment.filepicker;

import android.view.View;
import android.widget.ImageView;

import com.tencent.ralmevel.R;

class CheckboxClickListener implements View.OnClickListener {
	final FileListItem item;
	private static final boolean assertionsDisabled = !FileListItem.class
			.desiredAssertionStatus();

	CheckboxClickListener(FileListItem fileListItem) {
		item = fileListItem;
	}

	@Override
	public void onClick(View view) {
		ImageView checkbox = (ImageView) view.findViewById(R.id.file_checkbox);
		// The null check runs only when assertions are enabled for FileListItem's class; otherwise
		// the cast and field access go ahead unchecked.
		if (!assertionsDisabled && (checkbox == null || checkbox.getTag() == null)) {
			throw new AssertionError();
		} else {
			FileInfo2 file = (FileInfo2) checkbox.getTag();
			file.selected = !file.selected;
			checkbox.setImageResource(file.selected ? R.drawable.btn_check_on_holo_light
					: R.drawable.btn_check_off_holo_light);
			return;
		}
	}
}
