/*
 * Binds the fragment's list of corporate notices to list rows. Count and items are read straight
 * from the fragment's notices field, so the adapter keeps no copy and shows whatever the fragment
 * holds when the list redraws. Each row reuses a view holder kept in its tag, fills in time,
 * title, summary, a picture flag and a scheduled-send time, and attaches click and long-click
 * listeners that call back into the fragment.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.data.CorpNotice;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

class CorpNoticeAdapter extends BaseAdapter {
	private Integer userId = UserSession.getInstance().userId;
	final FragmentCorpNoticeList fragment;

	CorpNoticeAdapter(FragmentCorpNoticeList fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object getItem(int position) {
		return this.getNotice(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before notices are first loaded.
		return fragment.notices == null ? 0 : fragment.notices.size();
	}

	public CorpNotice getNotice(int position) {
		// Returns null while the list is unset; getView then returns the row without filling it.
		return fragment.notices == null ? null : fragment.notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift when notices are added or removed.
		return position;
	}

	private View inflateItemView() {
		return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.corp_notification_item, null);
	}

	final boolean canManage() {
		return fragment.isManager();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CorpNotice notice = this.getNotice(position);

		View view = convertView;
		NoticeViewHolder holder = null;
		// A view is inflated only when the list has none to recycle; a recycled view brings back
		// the holder stored in its tag, which skips the findViewById lookups.
		if (view == null)
		{
			view = inflateItemView();
		} else
		{
			holder = (NoticeViewHolder) view.getTag();
		}

		// Holder is still null for a fresh view, or for a recycled one whose tag was never set.
		if (holder == null)
		{
			holder = new NoticeViewHolder(this);
			holder.timeText = (TextView) view.findViewById(R.id.app_corp_notice_time);
			holder.titleText = (TextView) view.findViewById(R.id.app_corp_noticfication_title);
			holder.summaryText = (TextView) view.findViewById(R.id.app_corp_noticfication_summary);
			holder.durationText = (TextView) view.findViewById(R.id.app_corp_durationtime);
			holder.picture = (ImageView) view.findViewById(R.id.picture_flag);
			holder.sendTimeText = (TextView) view.findViewById(R.id.schedule_sendtime);
		}
		if (notice != null)
		{
			view.setLongClickable(true);
			view.setOnLongClickListener(new NoticeLongClickListener(this, notice));

			holder.timeText.setText(DateUtil.formatDateTimeOf(notice.createTime));
			holder.titleText.setText(notice.title);
			holder.durationText.setVisibility(View.GONE);
			fragment.setEllipsizedText(holder.summaryText, notice.summary.toString());
			holder.picture.setVisibility(View.GONE);
			// The picture flag shows only when pictureCount parses to a number above zero: "3"
			// shows it, while "0", empty, null or non-numeric text leaves it hidden.
			if (notice.pictureCount != null && !notice.pictureCount.isEmpty()) {
				try {

					if (Integer.valueOf(notice.pictureCount) > 0) {
						holder.picture.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
				}
			}
			view.setOnClickListener(new NoticeClickListener(this, notice));

			// A sendFlag of 0 marks a scheduled notice and shows its scheduled time. Any other
			// flag, or an empty one, hides the field and clears its text so a recycled row keeps
			// no older time.
			if (!StringUtils.isEmpty(notice.sendFlag))
			{
				if (Integer.valueOf(notice.sendFlag) == 0)
				{// 定时公告

					String time = DateUtil.formatDateTimeOf(notice.scheduledTime);
					holder.sendTimeText.setVisibility(View.VISIBLE);
					holder.sendTimeText.setText(time);
					Logger.debugWithTag(this.fragment.getTag(), time);
				}
				else
				{
					holder.sendTimeText.setVisibility(View.GONE);
					holder.sendTimeText.setText("");
				}
			}
			else
			{
				holder.sendTimeText.setVisibility(View.GONE);
				holder.sendTimeText.setText("");
			}

			// Storing the holder lets the next recycle of this view skip the lookups.
			view.setTag(holder);
		}
		return view;
	}

}
