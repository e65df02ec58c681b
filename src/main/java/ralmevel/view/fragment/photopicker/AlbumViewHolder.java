/*
 * Caches the three child views of one grid cell so a recycled cell skips findViewById; the adapter
 * reference is stored but not read here.
 */
package ralmevel.view.fragment.photopicker;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

class AlbumViewHolder {
	final AlbumAdapter adapter;
	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	
	public ImageView imageView;
	public CheckBox checkBox;
	public LinearLayout checkArea;
}
