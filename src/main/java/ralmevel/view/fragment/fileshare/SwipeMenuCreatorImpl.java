package ralmevel.view.fragment.fileshare;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DisplayUtil;

class SwipeMenuCreatorImpl implements ralmevel.view.view.swipemenulist.c {

	final FragmentFolderList fragment;

	SwipeMenuCreatorImpl(FragmentFolderList fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(ralmevel.view.view.swipemenulist.a menu) {

		int type = menu.a_4();

		// create "delete" item
		ralmevel.view.view.swipemenulist.d openItem = new ralmevel.view.view.swipemenulist.d(AppInfo.getMainActivity());
		// set item width
		openItem.c(DisplayUtil.dpToPx(AppInfo.getMainActivity(), 90));
		// set item title
		openItem.a("删除");
		// set item title fontsize
		openItem.a(18);
		// set item title font color
		openItem.b(0xffffffff);

		// Type 0 gets a red background and type 1 a light grey one. Other types set no background.
		switch (type) {
		case 0:
			// set item background
			openItem.a(new ColorDrawable(Color.rgb(0xFC, 0x3D, 0x39)));
			break;
		case 1:
			openItem.a(new ColorDrawable(Color.rgb(241, 241, 241)));
			break;
		}
		// add to menu
		menu.a(openItem);
	}

}
