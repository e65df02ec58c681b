/*
 * When the toggle is checked, shows the fragment's default link. When it is unchecked, clears the
 * link view's text and removes the view from the layout with GONE.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.View;
import android.widget.CompoundButton;

class CreateToggleListener implements CompoundButton.OnCheckedChangeListener {
	CreateToggleListener(FragmentCorpNoticeCreate outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeCreate outer;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			outer.showLink(outer.defaultLink);
		} else {
			outer.linkView.setText("");
			outer.linkView.setVisibility(View.GONE);
		}
	}
}
