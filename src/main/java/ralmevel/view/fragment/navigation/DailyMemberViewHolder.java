/*
 * Holds one daily member row's avatar, title, subtitle and checkbox views. It is stored as the
 * row's tag so DailyMemberAdapter can rebind recycled rows.
 */
package ralmevel.view.fragment.navigation;

import android.widget.CheckBox;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

public final class DailyMemberViewHolder {
	public UIDImageView headerView;
	public TextView titleView;
	public TextView subtitleView;
	public CheckBox checkBox;
	final DailyMemberAdapter adapter;

	public DailyMemberViewHolder(DailyMemberAdapter dailyMemberAdapter) {
		adapter = dailyMemberAdapter;
	}
}
