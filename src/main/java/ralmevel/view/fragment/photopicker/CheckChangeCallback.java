/*
 * Receives each grid checkbox tap with the box, its adapter position and its checked state.
 */
package ralmevel.view.fragment.photopicker;

import android.widget.CheckBox;

public interface CheckChangeCallback {
	public void onItemChecked(CheckBox cb, int position, boolean checked);
}
