package ralmevel.view.fragment.fileshare;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayUtil;

class SwipeMenuCreatorImpl implements ralmevel.view.view.swipemenulist.SwipeMenuCreator {

	final FragmentFolderList fragment;

	SwipeMenuCreatorImpl(FragmentFolderList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void createMenu(ralmevel.view.view.swipemenulist.SwipeMenu menu) {

		int type = menu.getViewType();

		// create "delete" item
		ralmevel.view.view.swipemenulist.SwipeMenuItem openItem = new ralmevel.view.view.swipemenulist.SwipeMenuItem(AppInfo.getMainActivity());
		// set item width
		openItem.setWidth(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
		// set item title
		openItem.setTitle("删除");
		// set item title fontsize
		openItem.setTitleSize(18);
		// set item title font color
		openItem.setTitleColor(Color.WHITE);

		// Type 0 gets a red background and type 1 a light grey one. Other types set no background.
		switch (type) {
		case 0:
			// set item background
			openItem.setBackground(new ColorDrawable(Color.rgb(0xFC, 0x3D, 0x39)));
			break;
		case 1:
			openItem.setBackground(new ColorDrawable(Color.rgb(241, 241, 241)));
			break;
		}
		// add to menu
		menu.addMenuItem(openItem);
	}

}
