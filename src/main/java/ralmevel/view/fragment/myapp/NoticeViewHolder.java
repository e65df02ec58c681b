package ralmevel.view.fragment.myapp;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * The views of one row of the notice switch list.
 */
class NoticeViewHolder {
	final FragmentAppNoticeConf conf;
	ImageView icon;
	TextView name;
	ToggleButton receive;

	NoticeViewHolder(FragmentAppNoticeConf conf) {
		this.conf = conf;
	}
}
