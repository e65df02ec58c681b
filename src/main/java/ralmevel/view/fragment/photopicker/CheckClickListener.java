/*
 * Turns clicks on a grid cell's checkbox or on the area around it into CheckChangeCallback calls,
 * reading the position from the Integer tag that AlbumAdapter set.
 */
package ralmevel.view.fragment.photopicker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tencent.ralmevel.R;

class CheckClickListener implements View.OnClickListener {

	final AlbumAdapter adapter;
	public CheckClickListener(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// For a CheckBox click, isChecked already reflects the toggle, because CompoundButton
		// toggles before it calls the click listener.
		if (v instanceof CheckBox) {// checkbox click
			CheckBox cb = (CheckBox) v;
			int position = (Integer) cb.getTag();
			if (adapter.album.photos != null
					&& adapter.checkCallback != null && position < adapter.album.photos.size())
				adapter.checkCallback.onItemChecked(cb, position,
						cb.isChecked());
		}
		if (v instanceof LinearLayout) {// checkbox area click
			// The box is found inside the area view, so it must be a descendant of that area.
			// Clicking the area does not toggle the box, so the callback receives its unchanged
			// state.
			CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);
			int position = (Integer) cb.getTag();
			if (adapter.album.photos != null && adapter.checkCallback != null && position < adapter.album.photos.size())
				adapter.checkCallback.onItemChecked(cb, position,
						cb.isChecked());
		}
	}
}
