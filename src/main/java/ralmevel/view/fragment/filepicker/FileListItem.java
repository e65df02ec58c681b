/*
 * Row view for one file or folder in the picker's list: bindItem fills the checkbox, name, count,
 * date, size and icon from a FileInfo2 record. Folders get no checkbox, no size, a child count and
 * the fixed folder icon, while files get a checkbox and an icon from the loader. The checkbox
 * area's clicks go to a CheckboxClickListener built with this row.
 */
package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.ralmevel.R;

public class FileListItem extends LinearLayout {
	/**
	 * Static, so the Context of the most recently built row is the one every row uses for date
	 * formatting.
	 */
	private static Context context;

	public FileListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		FileListItem.context = context;
	}

	public final void bindItem(FileInfo2 fileInfo, FileIconLoader iconLoader) {
		ImageView checkbox = ((ImageView) findViewById(R.id.file_checkbox));
		checkbox.setVisibility(fileInfo.isFolder ? GONE : VISIBLE);
		checkbox.setImageResource(fileInfo.selected ? R.drawable.btn_check_on_holo_light : R.drawable.btn_check_off_holo_light);
		checkbox.setTag(fileInfo);
		findViewById(R.id.file_checkbox_area).setOnClickListener(checkboxListener);
		setSelected(fileInfo.selected);
		FileUtils.setText(this, R.id.file_name, fileInfo.name);
		// Folders show their count in parentheses, e.g. "(12)" for a count of 12; files show an
		// empty string.
		FileUtils.setText(this, R.id.file_count, fileInfo.isFolder ? "(" + fileInfo.count + ")" : "");
		FileUtils.setText(this, R.id.modified_time, FileUtils.formatDate(context, fileInfo.modifiedTime));
		FileUtils.setText(this, R.id.file_size, fileInfo.isFolder ? "" : FileUtils.formatSize(fileInfo.size));
		ImageView image = (ImageView) findViewById(R.id.file_image);
		ImageView frame = (ImageView) findViewById(R.id.file_image_frame);
		// The frame is hidden on both paths: directly for folders, and inside loadIcon for files.
		if(fileInfo.isFolder) {
			frame.setVisibility(GONE);
			image.setImageResource(R.drawable.file_folder);
		} else {
			iconLoader.loadIcon(fileInfo, image, frame);
		}
	}

	private OnClickListener checkboxListener = new CheckboxClickListener(this);
}
