/*
 * Goes back from the in-list viewer through its navigator on any click.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

class InlistBackClickListener implements View.OnClickListener {
	final ContactInlistViewer viewer;

	InlistBackClickListener(ContactInlistViewer viewer) {
		this.viewer = viewer;
	}
	@Override
	public void onClick(View view) {
		viewer.navigator.back();
	}
}
