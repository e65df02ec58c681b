/*
 * Removes a swiped row's entry from the viewer's members or departments when the first menu item
 * is tapped, then refreshes the list.
 */
package ralmevel.view.fragment.contact.picker;

import com.tencent.esecureshark.MESecure.DailyMember;

import ralmevel.model.data.GroupRecord;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuItemClickListener;

class InlistSwipeItemListener implements SwipeMenuItemClickListener {
	final ContactInlistViewer viewer;

	InlistSwipeItemListener(ContactInlistViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The row object's type picks the list. List.remove(Object) drops the first equal entry;
		// any other index changes nothing, but the adapter is still notified.
		Object entry = viewer.listView.getItemAtPosition(position);
		if (entry instanceof DailyMember) {
			switch (index) {
			case 0: {
				viewer.members.remove(entry);
				break;
			}
			default: {
				// do nothing;
			}
			}
		} else if (entry instanceof GroupRecord) {
			switch (index) {
			case 0: {
				viewer.depts.remove(entry);
				break;
			}
			default: {
				// do nothing;
			}
			}
		}
		viewer.adapter.notifyDataSetChanged();
	}
}
