/*
 * Handles clicks in the duration dialog. Every click first dismisses the dialog. Cancel then
 * reports null, and each of the three duration options reports its own label text. The callback is
 * used only if one is set.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.TextView;

import ralmevel.view.view.SafeClickListener;

class ContentDialogClickListener extends SafeClickListener {
	ContentDialogClickListener(DurationSelectDialog outer) {
		this.outer = outer;
	}

	final DurationSelectDialog outer;

	@Override
	public void onSafeClick(View v) {
		outer.dismiss();

		if (v == outer.cancelButton) {
			if (outer.callback != null) {
				outer.callback.onTextSelected(null);
			}
		} else if (v == outer.foreverOption || v == outer.oneDayOption
				|| v == outer.threeDaysOption) {
			TextView text = (TextView) v;
			if (outer.callback != null) {
				outer.callback.onTextSelected(text.getText().toString());
			}
		}
	}
}
