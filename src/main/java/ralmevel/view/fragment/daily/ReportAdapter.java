/*
 * List adapter for one member's report history. Each row shows one ReportItemHolder from the
 * fragment's items: its date, submit state, report sections chosen by the cycle type in
 * reportInfo.order, praise names and comments. getView inflates or reuses a row, caches its child
 * views in a ReportViewHolder, and then binds the data. bindReport fills the report sections, and
 * for a template report it swaps the content panel's children for one text view per template item.
 * The post icon opens the report dialog for its row and is shown only when the viewer is the
 * report's member.
 */
package ralmevel.view.fragment.daily;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.DGUDC_CommentItem;
import com.tencent.esecureshark.MESecure.DGUDC_PraiseItem;
import com.tencent.esecureshark.MESecure.DGUDC_ReportItem;
import com.tencent.esecureshark.MESecure.DailyTemplateItem;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayUtil;

import java.util.Iterator;
import java.util.List;

class ReportAdapter extends BaseAdapter {
	/**
	 * The fragment supplies the items, reportInfo, resources and activity used while binding.
	 */
	final FragmentDailyHistory fragment;
	private LayoutInflater inflater;

	public ReportAdapter(FragmentDailyHistory f) {
		super();
		this.fragment = f;

		this.inflater = LayoutInflater.from(AppInfo.application);
	}

	@Override
	public int getCount() {
		// Null items give zero rows, so the list shows empty before the first load arrives.
		return fragment.items == null ? 0 : fragment.items.size();
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, and these shift when items are re-sorted or refreshed.
		return false;
	}

	/**
	 * Cycle type 1 is a day report, 2 a week and 3 a month. Any other value leaves the labels from
	 * the row's previous binding. The panel visibilities set in the switch are all set again by
	 * the field checks below. So whether the review, next and advice panels show depends only on
	 * whether their text is empty.
	 */
	private void bindReport(int cycleType, ReportViewHolder holder,
			DGUDC_ReportItem report) {

		// Status 0 is the unsubmitted state, so its content is hidden.
		if (report.reportStatus == 0) {
			holder.contentPanel.setVisibility(View.GONE);
		} else {
			holder.contentPanel.setVisibility(View.VISIBLE);
		}

		switch (cycleType) {
		case 1:
			// Day reports show the date followed by the weekday in parentheses.
			String time = DateUtil.formatReportDate(DailyNewType.DayReport,
					report.subDate);
			String week = DateUtil.weekdayName(report.subDate);
			holder.dayText.setText(time + "(" + week + ")");
			holder.cycleLabel.setText("今日工作:");
			holder.reviewLabel.setText("昨日工作:");
			holder.nextPanel.setVisibility(View.GONE);
			holder.advicePanel.setVisibility(View.GONE);
			break;
		case 2:
			time = DateUtil.formatReportDate(DailyNewType.WeekReport,
					report.subDate);
			holder.dayText.setText(time);
			holder.cycleLabel.setText("本周工作:");
			holder.reviewLabel.setText("本周总结:");
			holder.nextLabel.setText("下周计划:");
			holder.reviewPanel.setVisibility(View.VISIBLE);
			holder.advicePanel.setVisibility(View.VISIBLE);
			break;
		case 3:
			time = DateUtil.formatReportDate(DailyNewType.MonthReport,
					report.subDate);
			holder.dayText.setText(time);
			holder.cycleLabel.setText("本月工作:");
			holder.reviewLabel.setText("本月总结:");
			holder.nextLabel.setText("下月计划:");
			holder.reviewPanel.setVisibility(View.VISIBLE);
			holder.advicePanel.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// Null or empty text is set to an empty string, so a reused row does not keep the previous
		// report's text.
		if (!TextUtils.isEmpty(report.text))
			holder.cycleContent.setText(report.text);
		else
			holder.cycleContent.setText("");
		holder.cycleLabel.setVisibility(View.VISIBLE);
		holder.cycleContent.setVisibility(View.VISIBLE);

		if (report.tempItem != null && !ListUtil.isEmpty(report.tempItem.item)) {
			holder.cycleLabel.setVisibility(View.GONE);
			holder.cycleContent.setVisibility(View.GONE);
			// This detaches the row's fixed section views. That is why getView does not reuse such
			// a row.
			holder.contentPanel.removeAllViews();
			DailyTemplateItem item;
			// With three template items the panel gets text, divider, text, divider, text: five
			// children, with no divider after the last item.
			for (int i = 0; i < report.tempItem.item.size(); i++) {
				item = (DailyTemplateItem) report.tempItem.item.get(i);
				TextView textView = new TextView(AppInfo.application);
				textView.setLineSpacing(1.5f, 1.0f);
				holder.contentPanel.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				textView.setText(item.text);
				textView.setTextColor(fragment.getResources().getColor(R.color.daily_grey_color));
				if (i < report.tempItem.item.size() - 1) {
					View deliverView = new View(AppInfo.application);
					deliverView.setBackgroundColor(fragment.getResources().getColor(R.color.line_base));
					// The divider is half a dp tall, converted to pixels for this display.
					holder.contentPanel.addView(deliverView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(AppInfo.application, 0.5f));
				}
			}
		}

		if (!TextUtils.isEmpty(report.summary)) {
			holder.reviewPanel.setVisibility(View.VISIBLE);
			holder.reviewContent.setText(report.summary);
		} else {
			holder.reviewPanel.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(report.next)) {
			holder.nextPanel.setVisibility(View.VISIBLE);
			holder.nextContent.setText(report.next);
		} else {
			holder.nextPanel.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(report.other)) {
			holder.remarkPanel.setVisibility(View.VISIBLE);
			holder.remarkContent.setText(report.other);
		} else {
			holder.remarkPanel.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(report.suggest)) {
			holder.advicePanel.setVisibility(View.VISIBLE);
			holder.adviceContent.setText(report.suggest);
		} else {
			holder.advicePanel.setVisibility(View.GONE);
		}
		// Applied last, so for a member's view it overrides the VISIBLE set above, even for
		// non-template reports.
		if (fragment.reportInfo.isMember()) {
			holder.cycleLabel.setVisibility(View.GONE);
		}
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds or null check here. Callers pass only positions below getCount.
		return fragment.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder = null;
		// Child views are looked up once per inflated row and cached in its tag. A row whose
		// sections a template report removed is inflated anew.
		if (convertView == null
				|| ((ReportViewHolder) convertView.getTag()).cyclePanel.getParent() == null) {
			// Inflated with the parent for layout params but not attached, because the list view
			// adds the row itself.
			convertView = inflater.inflate(R.layout.report_item_people_report,
					parent, false);

			holder = new ReportViewHolder(this);
			holder.dayText = (TextView) convertView.findViewById(R.id.day_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);

			holder.contentPanel = (LinearLayout) convertView
					.findViewById(R.id.content_daily);

			holder.cyclePanel = (LinearLayout) convertView
					.findViewById(R.id.currentcycle_panel);
			holder.cycleLabel = (TextView) convertView
					.findViewById(R.id.currentcycle_lable);
			holder.cycleContent = (TextView) convertView
					.findViewById(R.id.currentcycle_content);

			holder.reviewPanel = (LinearLayout) convertView
					.findViewById(R.id.currentcycle_review_panel);
			holder.reviewLabel = (TextView) convertView
					.findViewById(R.id.currentcycle_review_lable);
			holder.reviewContent = (TextView) convertView
					.findViewById(R.id.currentcycle_review_content);

			holder.nextPanel = (LinearLayout) convertView
					.findViewById(R.id.nextcycle_plan_panel);
			holder.nextLabel = (TextView) convertView
					.findViewById(R.id.nextcycleplan_lable);
			holder.nextContent = (TextView) convertView
					.findViewById(R.id.nextcycleplan_content);

			holder.remarkPanel = (LinearLayout) convertView
					.findViewById(R.id.remark_panel);
			holder.remarkLabel = (TextView) convertView
					.findViewById(R.id.remark_lable);
			holder.remarkContent = (TextView) convertView
					.findViewById(R.id.remark_content);

			holder.advicePanel = (LinearLayout) convertView
					.findViewById(R.id.advice_panel);
			holder.adviceLabel = (TextView) convertView
					.findViewById(R.id.advice_lable);
			holder.adviceContent = (TextView) convertView
					.findViewById(R.id.advice_content);

			holder.postImage = (ImageView) convertView
					.findViewById(R.id.post_iv);

			holder.praiseCommentLayout = (RelativeLayout) convertView
					.findViewById(R.id.praise_comment_layout);
			holder.praiseLayout = (RelativeLayout) convertView
					.findViewById(R.id.praise_layout);
			holder.splitter = convertView
					.findViewById(R.id.praise_comment_spliter);
			holder.likeMembers = (TextView) convertView
					.findViewById(R.id.like_members);
			holder.commentPanel = (LinearLayout) convertView
					.findViewById(R.id.comment_panel);

			// The tag carries the holder so later calls for a reused row skip the lookups.
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}

		// A null item leaves the row as it was inflated or last bound.
		ReportItemHolder itemHolder = (ReportItemHolder) this.getItem(position);
		if (itemHolder != null) {
			// A new listener is made on each bind so a reused row opens its current report, not
			// the old one.
			holder.postImage
					.setOnClickListener(new ReportClickListener(this, itemHolder));
			// For an unsubmitted report the member sees "please submit soon" and others see "not
			// submitted".
			if (itemHolder.report.reportStatus == 0) {
				if (fragment.reportInfo.memberId == UserSession.getInstance().userId) {
					holder.timeText.setText("请尽快提交");
				} else {
					holder.timeText.setText("未提交");
				}
				holder.cycleContent.setText("");
			} else {
				// Submitted rows show a range formatted from the submit time and report date.
				String str = fragment.formatDateRange(itemHolder.report.subTime,
						itemHolder.report.subDate);
				holder.timeText.setText(str);
			}
			// The report's member id is compared with the session user's id again below to show
			// the post icon.
			bindReport(fragment.reportInfo.order, holder, itemHolder.report);
			if (UserSession.getInstance().userId == fragment.reportInfo.memberId) {
				holder.postImage.setVisibility(View.VISIBLE);
			} else {
				holder.postImage.setVisibility(View.INVISIBLE);
			}

			List praiseList = itemHolder.praises;
			if (!ListUtil.isEmpty(praiseList)) {
				// Names are joined with "、 ". For example, praises from A, B and C give "A、 B、 C".
				StringBuffer like_names = new StringBuffer();
				SpannableString likeSpannableString = new SpannableString("");
				Iterator it = praiseList.iterator();
				while (it.hasNext()) {
					DGUDC_PraiseItem praise = (DGUDC_PraiseItem) it.next();
					// names are separated, the last one has no separator
					if (it.hasNext()) {
						like_names.append(ContactLocalDb.getEmployeeName(praise.praiseUId) + "、 ");
						continue;
					}
					like_names.append(ContactLocalDb.getEmployeeName(praise.praiseUId));
				}

				holder.likeMembers.setText(like_names);
				// Lets any links in the name text respond to taps.
				holder.likeMembers.setMovementMethod(LinkMovementMethod
						.getInstance());
				holder.praiseLayout.setVisibility(View.VISIBLE);
			} else {
				holder.praiseLayout.setVisibility(View.GONE);
			}

			List<DGUDC_CommentItem> commentlist = itemHolder.comments;
			// Cleared on every bind so a reused row does not pile up old comments.
			holder.commentPanel.removeAllViews();
			LayoutInflater commentInflater;
			RelativeLayout commentLayout;
			if (!ListUtil.isEmpty(commentlist)) {
				// Comment rows use the activity's inflater and no parent. Each one is added in the
				// for loop's update step, after its body has filled it.
				commentInflater = LayoutInflater.from(fragment.mainActivity);
				DGUDC_CommentItem commentItem;

				for (Iterator<DGUDC_CommentItem> it = commentlist.iterator(); it
						.hasNext(); holder.commentPanel.addView(commentLayout)) {

					commentItem = it.next();
					commentLayout = (RelativeLayout) commentInflater.inflate(
							R.layout.report_people_comment, null);
					TextView labelText = (TextView) commentLayout
							.findViewById(R.id.comment_lable);
					TextView contentText = (TextView) commentLayout
							.findViewById(R.id.comment_content);
					labelText
							.setText(ContactLocalDb.getEmployeeName(commentItem.commUId));
					contentText.setText(commentItem.text);

				}

				// The splitter shows only when there are comments.
				holder.splitter.setVisibility(View.VISIBLE);
			} else {
				holder.splitter.setVisibility(View.GONE);
			}

			// The whole praise and comment block hides only when both lists are empty.
			if (ListUtil.isEmpty(praiseList)
					&& ListUtil.isEmpty(commentlist)) {
				holder.praiseCommentLayout.setVisibility(View.GONE);
			} else {
				holder.praiseCommentLayout.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
