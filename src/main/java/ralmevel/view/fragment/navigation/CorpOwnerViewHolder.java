/*
 * Holds one owner selection row's avatar, title, subtitle and checkbox views, so CorpOwnerAdapter
 * can rebind a recycled row without looking them up again.
 */
package ralmevel.view.fragment.navigation;

import android.widget.CheckBox;
import android.widget.TextView;

import ralmevel.view.view.UIDImageView;

public final class CorpOwnerViewHolder {
	public UIDImageView headerView;
	public TextView titleView;
	public TextView subtitleView;
	public CheckBox checkBox;
	final CorpOwnerAdapter adapter;

	public CorpOwnerViewHolder(CorpOwnerAdapter corpOwnerAdapter) {
		adapter = corpOwnerAdapter;
	}
}
