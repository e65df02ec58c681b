/*
 * Checked-change callback for the create fragment whose body is empty, so a change of checked
 * state triggers no action from it.
 */
package ralmevel.view.fragment.corpnotification;

import android.widget.CompoundButton;

class CreateCheckedListenerB implements CompoundButton.OnCheckedChangeListener {
	CreateCheckedListenerB(FragmentCorpNoticeCreate outer) {
		this.outer = outer;
	}

	final FragmentCorpNoticeCreate outer;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
