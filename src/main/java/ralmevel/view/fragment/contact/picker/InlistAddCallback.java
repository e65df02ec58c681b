/*
 * Receives the picker's result for the in-list viewer: the loaded list replaces the viewer's
 * members whole, whatever the success flag says, and the list adapter is told to redraw.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.data.DataLoadListener;

import java.util.List;

class InlistAddCallback implements DataLoadListener {
		final InlistAddClickListener parent;

		InlistAddCallback(InlistAddClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void onDataLoaded(boolean success, List data) {
			parent.viewer.members = data;
			parent.viewer.adapter.notifyDataSetChanged();
		}
	}
