/*
 * Adapts the list fragment's notices list to rows, treating a null list as empty. Each row is
 * inflated from corp_notification_item, and its child views are cached in a NoticeViewHolder kept
 * as the row tag. Every bound row gets new click and long-click listeners tied to its notice. Its
 * date, title, duration, summary, picture flag and end date come from that notice's fields.
 */
package ralmevel.view.fragment.corpnotification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DailyNewItem;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.StringUtils;

class NoticeListAdapter extends BaseAdapter {
	NoticeListAdapter(FragmentCorpNoticeList outer) {
		this.outer = outer;
	};

	final FragmentCorpNoticeList outer;

	@Override
	public Object getItem(int position) {
		return getNoticeAt(position);
	}

	@Override
	public int getCount() {
		return outer.notices == null ? 0 : outer.notices.size();
	}

	public DailyNewItem getNoticeAt(int position) {
		return outer.notices == null ? null : outer.notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Read once from the session when the adapter is built, so later changes to the session mode
	 * are not seen here.
	 */
	private Integer cachedRole = UserSession.getInstance().mode;

	private View createItemView() {
		return LayoutInflater.from(outer.getActivity()).inflate(
				R.layout.corp_notification_item, null);
	}

	final boolean isListEnabled() {
		return outer.isAdmin();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder = null;
		final DailyNewItem notice = getNoticeAt(position);
		View view = null;
		if (convertView == null) {
			view = createItemView();
		} else {
			view = convertView;
			holder = (NoticeViewHolder) convertView.getTag();
		}
		// A new view, or a recycled one without a holder tag, gets a fresh holder; the tag is
		// stored only when a notice is bound.
		if (holder == null) {
			holder = new NoticeViewHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.app_corp_notice_time);
			holder.timeView = (TextView) view
					.findViewById(R.id.app_corp_noticfication_title);
			holder.contentView = (TextView) view
					.findViewById(R.id.app_corp_noticfication_summary);
			holder.statusView = (TextView) view
					.findViewById(R.id.app_corp_durationtime);
			holder.icon = (ImageView) view.findViewById(R.id.picture_flag);
			holder.countView = (TextView) view
					.findViewById(R.id.schedule_sendtime);
		}
		if (notice != null) {
			view.setLongClickable(true);
			view.setOnLongClickListener(new NoticeLongClickListener(this,
					notice));
			holder.titleView.setText(DateUtil.formatDate(notice.date));

			holder.timeView.setText(notice.title);
			// A level of -1 hides the duration label. Otherwise level is divided down to whole
			// days, e.g. 259200 / 3600 / 24 = 3, and integer division drops any remainder.
			if (notice.level == -1) {
				holder.statusView.setVisibility(View.GONE);
			} else {
				holder.statusView.setVisibility(View.VISIBLE);

				holder.statusView
						.setText(StringUtils
								.getString2(R.string.app_corp_notice_lbl_effectday)
								+ notice.level / 3600 / 24 + "天");
			}
			outer.setEllipsizedText(holder.contentView,
					notice.spannedContent.toString());
			holder.icon.setVisibility(View.GONE);

			// The picture flag shows only when tag parses to a positive integer; unparsable text
			// leaves it hidden because the exception is swallowed.
			if (notice.tag != null && !notice.tag.isEmpty()) {
				try {
					if (Integer.valueOf(notice.tag) > 0) {
						holder.icon.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {

				}
			}

			view.setOnClickListener(new NoticeClickListener(this, notice));

			// The end date shows only when label parses to 0. Any other number, or an empty label,
			// hides and clears the count view. The parse here is unguarded, so non-numeric text
			// throws NumberFormatException.
			if (!StringUtils.isEmpty(notice.label)) {
				if (Integer.valueOf(notice.label) == 0) {
					String text = DateUtil.formatDate(notice.endDate);
					holder.countView.setVisibility(View.VISIBLE);
					holder.countView.setText(text);

					Logger.error(outer.getTag(), text);
				} else {
					holder.countView.setVisibility(View.GONE);
					holder.countView.setText("");
				}
			} else {
				holder.countView.setVisibility(View.GONE);
				holder.countView.setText("");
			}

			view.setTag(holder);
		}
		return view;
	}
}
