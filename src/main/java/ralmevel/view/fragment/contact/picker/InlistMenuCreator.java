/*
 * Builds the swipe menu for each in-list row: a single item 90dp wide with a fixed title, size and
 * colours.
 */
package ralmevel.view.fragment.contact.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayInfo;
import ralmevel.view.view.swipemenulist.SwipeMenu;
import ralmevel.view.view.swipemenulist.SwipeMenuCreator;
import ralmevel.view.view.swipemenulist.SwipeMenuItem;

class InlistMenuCreator implements SwipeMenuCreator {
	
	final ContactInlistViewer viewer;
	
	InlistMenuCreator(ContactInlistViewer viewer) {
		this.viewer = viewer;
	}
	@Override
	public void createMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(AppInfo.application);
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xc9, 0xc9, 0xce)));
		// dpToPx converts 90dp to pixels for the current screen density.
		deleteItem.setWidth(DisplayInfo.dpToPx(AppInfo.application, 90));
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);

		// setItem is the only item added to the menu, so it sits at index 0, which is the index
		// InlistSwipeItemListener treats as removal.
		SwipeMenuItem setItem = new SwipeMenuItem(AppInfo.application);
		setItem.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3D, 0x39)));
		setItem.setWidth(DisplayInfo.dpToPx(AppInfo.application, 90));
		setItem.setTitle("删除");
		setItem.setTitleSize(18);
		setItem.setTitleColor(Color.WHITE);

	 	// add to menu
		menu.addMenuItem(setItem);
	}
	
}
