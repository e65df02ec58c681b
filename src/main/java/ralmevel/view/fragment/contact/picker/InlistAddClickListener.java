/*
 * Handles the in-list viewer's add action by opening either the plain contact picker or the scope
 * picker screen, depending on whether the viewer's scope data already has selected members.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.data.DataLoadListener;
import ralmevel.model.util.ListUtil;

class InlistAddClickListener implements View.OnClickListener {
	final ContactInlistViewer viewer;

	InlistAddClickListener(ContactInlistViewer viewer) {
		this.viewer = viewer;
	}
	@Override
	public void onClick(View view) {

		DataLoadListener resulCallback = new InlistAddCallback(this);

		// With no scope selection, the picker opens preloaded with the current members, and
		// InlistAddCallback replaces them with its result.
		if (ListUtil.isEmpty(viewer.scopeData.getSelectedMembers())) {
			ContactInlistViewer.openPicker(null, viewer.members, viewer.scopeData.isIncludeSelf(), viewer.scopeData.isHideAll(), resulCallback);
		} else {
			viewer.scopeData.bindContext(viewer.members);
			viewer.openScreen(viewer.scopeData, ContactScopePicker.class, 1);
		}
	}
}
