/*
 * Holds the cover, name, count and checkbox views of one folder row, so a recycled row skips view
 * lookups.
 */
package ralmevel.view.fragment.photopicker;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	final FolderAdapter adapter;
	FolderViewHolder(FolderAdapter adapter) {
		this.adapter = adapter;
	}
	
	public ImageView imageView;
	public TextView nameView;
	public TextView countView;
	public CheckBox checkBox;
}
