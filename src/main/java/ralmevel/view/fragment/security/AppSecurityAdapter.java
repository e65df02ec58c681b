/*
 * Feeds the security page's list with five rows whose titles come from string resources, builds
 * each row's views from its item, and lets the fragment swap in new items through updateItem,
 * which patches a visible row's views in place instead of rebuilding it. Rows with an action get a
 * clickable layout and run that action when tapped.
 */
package ralmevel.view.fragment.security;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class AppSecurityAdapter extends BaseAdapter {

	public AppSecurityAdapter(FragmentAppSecurity owner,
			ListView list) {
		super();
		fragment = owner;
		listView = list;
		loadItems();
	}

	/**
	 * Replaces the whole list, so any icon, summary or action set by earlier updates is dropped;
	 * once the adapter is attached, callers follow with notifyDataSetChanged to redraw.
	 */
	final void loadItems() {
		items = new ArrayList();
		Object obj = new AppSecurityItem();
		((AppSecurityItem) (obj)).title = getStringForId(R.string.app_security_applock);
		items.add(obj);
		obj = new AppSecurityItem();
		((AppSecurityItem) (obj)).title = getStringForId(R.string.app_security_root);
		items.add(obj);
		obj = new AppSecurityItem();
		((AppSecurityItem) (obj)).title = getStringForId(R.string.app_security_tms);
		items.add(obj);
		obj = new AppSecurityItem();
		((AppSecurityItem) (obj)).title = getStringForId(R.string.app_security_virus);
		items.add(obj);
		obj = new AppSecurityItem();
		((AppSecurityItem) (obj)).title = getStringForId(R.string.app_security_danger);
		items.add(obj);
	}

	private String getStringForId(int i) {
		return AppInfo.application.getString(i);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return (long) i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		// A new row is inflated on every call and the passed-in view is not reused, so each row's
		// look depends only on its item.
		AppSecurityItem item = (AppSecurityItem) items.get(i);

		LayoutInflater inflater = LayoutInflater
				.from(fragment.mainActivity);

		View row;
		if (item.action == null) {
			row = inflater.inflate(R.layout.item_app_security_itemlist, null, false);
		} else {
			row = inflater.inflate(R.layout.item_app_security_itemlist_clickable, null, false);
			row.setOnClickListener(new ItemClickListener(this,
					item));
		}

		ImageView appitem = (ImageView) row
				.findViewById(R.id.app_security_item_imageview);
		TextView titleView = (TextView) row
				.findViewById(R.id.app_security_item_title_textview);
		TextView summaryView = (TextView) row
				.findViewById(R.id.app_security_item_summary_textview);
		View actionView = row
				.findViewById(R.id.app_security_item_action);

		if (item.iconResId == null) {
			appitem.setVisibility(View.INVISIBLE);
		} else {
			// animType 0 shows a still icon, 1 adds the looping progress animation, 2 and 3 clear
			// any animation first; other values leave the inflated image as is.
			switch (item.animType) {
			default:
				break;

			case 0:
				appitem.setImageResource(item.iconResId);
				break;

			case 1:
				appitem.setImageResource(item.iconResId);
				Animation animation = createProgressAnimation();
				appitem.setAnimation(animation);
				animation.start();
				break;

			case 2:
			case 3:
				appitem.clearAnimation();
				appitem.setImageResource(item.iconResId);
				break;
			}
		}
		titleView.setText(item.title);
		if (item.summary == null) {
			// GONE also removes the summary's space in the row.
			summaryView.setVisibility(View.GONE);
		} else {
			summaryView.setText(item.summary);
			summaryView.setVisibility(View.VISIBLE);
		}
		if (item.action == null) {
			actionView.setVisibility(View.INVISIBLE);
		} else {
			actionView.setVisibility(View.VISIBLE);
		}
		return row;

	}

	private Animation createProgressAnimation() {
		Animation animation = AnimationUtils.loadAnimation(
				fragment.mainActivity, R.anim.cycle_progress_bar);
		LinearInterpolator interpolator = new LinearInterpolator();
		animation.setInterpolator(interpolator);
		return animation;
	}

	public void updateItem(int i, AppSecurityItem item) {
		// ListView children cover only the visible rows, so the adapter position is offset by the
		// first visible one: position 7 with 5 first visible is child 2.
		int childIndex = i - listView.getFirstVisiblePosition();
		View view = listView.getChildAt(childIndex);

		// Off-screen rows just get the new item; getView draws it when the row is shown.
		if (view == null) {
			items.set(i, item);
			return;
		}

		AppSecurityItem oldItem = (AppSecurityItem) items
				.get(i);

		Animation animation = null;

		ImageView appitem = (ImageView) view
				.findViewById(R.id.app_security_item_imageview);
		if (item.iconResId == null) {
			appitem.setVisibility(View.INVISIBLE);
		} else {
			appitem.setVisibility(View.VISIBLE);
			switch (item.animType) {
			default:
				break;

			case 0:
				appitem.setImageResource(item.iconResId);
				break;

			case 1:
				// Starts the spin only if none is attached, so repeated updates with animType 1
				// don't restart it.
				if (appitem.getAnimation() == null) {
					appitem.setImageResource(item.iconResId);
					animation = createProgressAnimation();
					appitem.setAnimation(animation);
					animation.start();
				}
				break;

			case 2:
			case 3:
				appitem.clearAnimation();
				appitem.setImageResource(item.iconResId);
				break;
			}
		}

		// Text views are touched only when the text changed; a null new text hides the view with
		// INVISIBLE, keeping its space, unlike getView's GONE for the summary.
		if (StringUtils.notEquals(oldItem.title,
				item.title)) {
			TextView titleView = (TextView) view
					.findViewById(R.id.app_security_item_title_textview);

			if (oldItem.title == null) {
				titleView.setVisibility(View.VISIBLE);
			}

			if (item.title == null) {
				titleView.setVisibility(View.INVISIBLE);
			} else {
				titleView.setText(item.title);
			}
		}

		if (StringUtils.notEquals(oldItem.summary,
				item.summary)) {
			TextView summaryView = (TextView) view
					.findViewById(R.id.app_security_item_summary_textview);

			if (oldItem.summary == null) {
				summaryView.setVisibility(View.VISIBLE);
			}

			if (item.summary == null) {
				summaryView.setVisibility(View.INVISIBLE);
			} else {
				summaryView.setText(item.summary);
			}
		}

		LinearLayout actionView = (LinearLayout) view
				.findViewById(R.id.app_security_item_action);
		// Actions are compared by reference; a new action gets a fresh listener bound to this
		// item, and a removed one also drops the row's click handler.
		if (item.action != oldItem.action) {
			if (item.action == null) {
				actionView.setVisibility(View.INVISIBLE);
				view.setOnClickListener(null);
			} else {
				actionView.setVisibility(View.VISIBLE);
				view.setOnClickListener(new ItemActionClickListener(this,
						item));
			}
		}
		// Storing the item last makes it the baseline that the next updateItem compares against.
		items.set(i, item);
	}

	final FragmentAppSecurity fragment;
	private List items;
	private ListView listView;
}
