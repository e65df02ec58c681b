package ralmevel.view.fragment.daily;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.DailyNewData.DailyNewType;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.DailyNewReportData.ReportCommentData;
import ralmevel.model.data.DailyNewReportData.ReportPraiseData;
import ralmevel.model.util.CollectionUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.lock.FileUtils;

/**
 * Lists the pager's reports followed by two fixed rows: the receivers and remark note, then the
 * remind button. Report rows are recycled through a ReportViewHolder tag, while the two trailing
 * rows are inflated fresh on every call.
 */
class DailyReportAdapter extends BaseAdapter {

    final FragmentDailyPager pager;
    private LayoutInflater inflater = null;
    /**
     * Position of the report whose comment panel is open, or -1 for none. Each toggle listener
     * clears the other field when it sets one, so at most one panel is open.
     */
    int commentOpenPosition = -1;
    /**
     * Position of the report whose remind panel is open, or -1 for none.
     */
    int remindOpenPosition = - 1;

    @Override
    public Object getItem(int i) {
        return getReport(i);
    }

    public DailyReportAdapter(FragmentDailyPager pager) {
        this.pager = pager;

        inflater = LayoutInflater.from(AppInfo.application);
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // +2 是为了日报备注和后面的提醒button
        return pager.reports.size() + 2;
    }

    /**
     * Returns null for the two trailing positions. With 3 reports, positions 3 and 4 give null.
     */
    public DailyNewReportData getReport(int position) {
        if (position <= pager.reports.size() - 1) {
            return  pager.reports.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        final DailyNewReportData report = getReport(pos);
        ReportViewHolder holder = null;

        // 底部的提醒按钮
        if (getCount() > 0 && (pos + 1) == getCount()) {
            convertView = inflater.inflate(R.layout.item_daily_remind, parent, false);
            convertView.findViewById(R.id.daily_remind).setOnClickListener(new RemindClickListener(this));

        } else if (getCount() > 0 && (pos + 2) == getCount()) { // 日报接收人和日报备注
            convertView = inflater.inflate(R.layout.item_daily_note, parent, false);
            View readerView = convertView.findViewById(R.id.reader_view);
            View noteView = convertView.findViewById(R.id.note_view);
            View spliter = convertView.findViewById(R.id.spliter);

            if (CollectionUtil.isEmpty(pager.dailyData.ReaderIdList)) {
                readerView.setVisibility(View.GONE);
            } else {
                readerView.setVisibility(View.VISIBLE);
            }

            if (FileUtils.isBlank(pager.dailyData.Remark)) {
                noteView.setVisibility(View.GONE);
            } else {
                noteView.setVisibility(View.VISIBLE);
            }

            // The divider between receivers and remark shows only when both are present.
            if (CollectionUtil.isEmpty(pager.dailyData.ReaderIdList)
                    || FileUtils.isBlank(pager.dailyData.Remark)) {
                spliter.setVisibility(View.GONE);
            } else {
                spliter.setVisibility(View.VISIBLE);
            }

            TextView dailyNoteReaderListText = (TextView)convertView.findViewById(R.id.daily_note_reader_list);
            TextView dailyNoteNoteText = (TextView)convertView.findViewById(R.id.daily_note_note);

            dailyNoteReaderListText.setText(pager.dailyData.getReaderTxt());
            dailyNoteNoteText.setText(pager.dailyData.Remark);

            // 如果没有备注和日报接收人，就显示空的view
            if (FileUtils.isBlank(pager.dailyData.Remark)
                    && CollectionUtil.isEmpty(pager.dailyData.ReaderIdList)) {
                // This bare View carries no tag, so on recycle it is never taken for a report row.
                convertView = new View(AppInfo.application);
            }

        } else {
            // Only views tagged with a holder are reused. Note and remind rows have no tag, so
            // they are inflated over rather than cast.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ReportViewHolder)convertView.getTag();
            } else {

                convertView = inflater.inflate(R.layout.item_daily, parent, false);
                holder = new ReportViewHolder(pager, convertView);

                convertView.setTag(holder);
            }

            // MemberId is a long, and intValue keeps only its low 32 bits.
            holder.avatarView.setMemberId(new Long(report.MemberId).intValue());
            holder.avatarView.setOnClickListener(new MemberClickListener2(this, report));
            holder.nameText.setText(report.MemberName);
            holder.nameText.setOnClickListener(new MemberNameClickListener(this, report));
            // A recycled holder keeps whatever the last report set. The colour and every optional
            // section are reset here and switched back on below only as this report needs.
            holder.dateText.setTextColor(pager.getResources().getColor(R.color.color_font_list_hint));
            holder.doneLayout.setVisibility(View.GONE);
            holder.lastCycleLayout.setVisibility(View.GONE);
            holder.nextCycleLayout.setVisibility(View.GONE);
            holder.summaryLayout.setVisibility(View.GONE);
            holder.suggestLayout.setVisibility(View.GONE);
            holder.remarkLayout.setVisibility(View.GONE);

            Logger.infoWithTag("currentDaily", pager.dailyData == null ? "null" : "false");
            // When isReaderReport holds for this member, only the done text and update time are
            // shown, and the section labels are hidden.
            boolean isReceiver = pager.dailyData.isReaderReport(report.MemberId);
            if (isReceiver) {
                holder.contentBackground.setBackgroundColor(pager.getResources().getColor(R.color.white));
                holder.thisCycleLabel.setVisibility(View.GONE);
                holder.nextCycleLabel.setVisibility(View.GONE);
                holder.lastCycleLabel.setVisibility(View.GONE);
                holder.summaryLabel.setVisibility(View.GONE);

                holder.doneLayout.setVisibility(View.VISIBLE);	//作为参考报告时，总是显示
                holder.doneReportText.setText(report.Report.DoneReport);
                holder.dateText.setText(DateUtil.formatRelativeDateTime(pager.searchData.SearchTime, report.Report.UpdateTime));
            } else {

                holder.contentBackground.setBackgroundColor(pager.getResources().getColor(R.color.white));
                holder.dateText.setText(DateUtil.formatRelativeDateTime(pager.searchData.SearchTime, report.Report.UpdateTime));

                // An uncommitted report, or one with a null Report, shows no content. The date
                // line becomes a status text instead.
                if (report.Report != null && report.Report.isCommit()) {

                    // When present, TempReports replace the typed day, week and month sections
                    // entirely.
                    if (CollectionUtil.isNotEmpty(report.Report.TempReports)) {
                        holder.tempReportsLayout.setVisibility(View.VISIBLE);
                        // Clears the views added for an earlier report on a recycled row.
                        holder.tempReportsLayout.removeAllViews();
                        for (int i = 0; i < report.Report.TempReports.size(); i ++) {
                            TextView tempView = new TextView(AppInfo.application);
                            tempView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                            tempView.setText(report.Report.TempReports.get(i));
                            tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tempView.setTextColor(pager.getResources().getColor(R.color.color_font_list_hint));
                            holder.tempReportsLayout.addView(tempView);
                            // Dividers go only between entries, so 3 entries give 3 texts and 2
                            // one-pixel dividers.
                            if (i != report.Report.TempReports.size() - 1) {
                                View divider = new View(AppInfo.application);
                                divider.setLayoutParams(new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        0x1
                                ));
                                divider.setBackgroundColor(pager.getResources().getColor(R.color.color_font_list_hint));
                                holder.tempReportsLayout.addView(divider);
                            }
                        }

                    } else {

                        holder.tempReportsLayout.setVisibility(View.GONE);
                        // A type other than day, week or month leaves every typed section hidden.
                        if (pager.dailyData.DailyType == DailyNewType.DayReport) {

                            holder.doneLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.DAY_THIS_CYCLE.getLable());
                            holder.doneReportText.setText(report.Report.DoneReport);

                            holder.lastCycleLayout.setVisibility(View.VISIBLE);
                            holder.lastCycleLabel.setText(FragmentDailyPager.DailyTypeLable.DAY_LAST_CYCLE.getLable());
                            holder.daySummaryText.setText(report.Report.Summary);

                            if (FileUtils.isNotBlank(report.Report.Remark)) {
                                holder.remarkLayout.setVisibility(View.VISIBLE);
                                holder.remarkText.setText(report.Report.Remark);
                            }

                        } else if (pager.dailyData.DailyType == DailyNewType.WeekReport) {

                            holder.doneLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_THIS_CYCLE.getLable());
                            holder.doneReportText.setText(report.Report.DoneReport);

                            holder.summaryLayout.setVisibility(View.VISIBLE);
                            holder.summaryLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_SUMMARY.getLable());
                            holder.summaryText.setText(report.Report.Summary);

                            holder.nextCycleLayout.setVisibility(View.VISIBLE);
                            holder.nextCycleLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_NEXT_CYCLE.getLable());
                            holder.nextReportText.setText(report.Report.NextReport);

                            if (FileUtils.isNotBlank(report.Report.Suggest)) {
                                holder.suggestLayout.setVisibility(View.VISIBLE);
                                holder.suggestText.setText(report.Report.Suggest);
                            }

                            if (FileUtils.isNotBlank(report.Report.Remark)) {
                                holder.remarkLayout.setVisibility(View.VISIBLE);
                                holder.remarkText.setText(report.Report.Remark);
                            }

                        } else if (pager.dailyData.DailyType == DailyNewType.MonthReport) {

                            holder.doneLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_THIS_CYCLE.getLable());
                            holder.doneReportText.setText(report.Report.DoneReport);

                            holder.summaryLayout.setVisibility(View.VISIBLE);
                            holder.summaryLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_SUMMARY.getLable());
                            holder.summaryText.setText(report.Report.Summary);

                            holder.nextCycleLayout.setVisibility(View.VISIBLE);
                            holder.nextCycleLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_NEXT_CYCLE.getLable());
                            holder.nextReportText.setText(report.Report.NextReport);

                            if (FileUtils.isNotBlank(report.Report.Suggest)) {
                                holder.suggestLayout.setVisibility(View.VISIBLE);
                                holder.suggestText.setText(report.Report.Suggest);
                            }

                            if (FileUtils.isNotBlank(report.Report.Remark)) {
                                holder.remarkLayout.setVisibility(View.VISIBLE);
                                holder.remarkText.setText(report.Report.Remark);
                            }
                        }
                    }

                } else {

                    if (pager.dailyData.isDelay) {
                        holder.dateText.setText("请尽快提交");
                        // This colour stays on the row until the reset above runs on the next
                        // bind.
                        holder.dateText.setTextColor(pager.getResources().getColor(R.color.color_project_delay));
                    } else {
                        holder.dateText.setText("未提交");
                    }

                }
            }

            // Only the author's own row gets the edit button.
            if (report.isMine()) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new ShowReportDialogListener(this, report));
            } else {
                holder.editButton.setVisibility(View.GONE);
            }

            if (report.hasPraises()) {
                holder.praiseNames.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (ReportPraiseData praise : report.ReportPraises) {
                    builder.append(praise.PraiseUName + "、");
                }
                // Each name is followed by "、" and the last one is cut off, so "A、B、" becomes
                // "A、B".
                holder.praiseNames.setText(builder.substring(0, builder.length() - 1));
            } else {
                holder.praiseNames.setVisibility(View.GONE);
            }

            if (report.hasComment()) {
                holder.commentText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (ReportCommentData comment : report.ReportComments) {
                    builder.append(comment.CommentUName + "：" + comment.Comment + "\n");
                }
                // The final newline is dropped the same way, so "A：x\nB：y\n" becomes "A：x\nB：y".
                holder.commentText.setText(builder.substring(0, builder.length() -1));
            } else {
                holder.commentText.setVisibility(View.GONE);
            }

            // The placeholder replaces the interaction area only when there are neither praises
            // nor comments.
            if (!report.hasComment() && !report.hasPraises()) {
                holder.interactionLayout.setVisibility(View.GONE);
                holder.emptyInteractionView.setVisibility(View.VISIBLE);
            } else {
                holder.interactionLayout.setVisibility(View.VISIBLE);
                holder.emptyInteractionView.setVisibility(View.GONE);
            }

            // The divider separates the praise line from the comment line, so it shows only when
            // both exist.
            if (report.hasComment() && report.hasPraises()) {
                holder.interactionDivider.setVisibility(View.VISIBLE);
            } else {
                holder.interactionDivider.setVisibility(View.GONE);
            }

            if (commentOpenPosition == pos) {
                holder.commentPanel.setVisibility(View.VISIBLE);
            } else {
                holder.commentPanel.setVisibility(View.GONE);
            }

            if (remindOpenPosition == pos) {
                holder.remindPanel.setVisibility(View.VISIBLE);
            } else {
                holder.remindPanel.setVisibility(View.GONE);
            }

            // On the user's own report there is no comment button. The remind button appears only
            // once the report is submitted; before that the whole owner action bar is hidden.
            if (report.isMine()) {
                holder.ownerActions.setVisibility(View.VISIBLE);
                holder.commentButton.setVisibility(View.GONE);

                if (report.isAlreadySubmit()) {
                    holder.remindButton.setVisibility(View.VISIBLE);
                    // CommentToggleListener toggles remindOpenPosition for this position.
                    holder.remindButton.setOnClickListener(new CommentToggleListener(this, pos));
                } else {
                    holder.ownerActions.setVisibility(View.GONE);
                }

            } else {
                holder.ownerActions.setVisibility(View.GONE);
                holder.commentButton.setVisibility(View.VISIBLE);
                holder.remindButton.setVisibility(View.GONE);

                // PraiseToggleListener toggles commentOpenPosition for this position.
                holder.commentButton.setOnClickListener(new PraiseToggleListener(this, pos));
            }

            // If the current user has already praised, both the button and the icon cancel the
            // praise instead.
            if (report.isIamAlreadyPraise()) {
                holder.praiseLabel.setText("取消");
                holder.praiseLabelCompact.setText("取消");

                View.OnClickListener listener = new CancelPraiseListener(this, report);
                holder.praiseButton.setOnClickListener(listener);
                holder.praiseIcon.setOnClickListener(listener);
            } else {
                holder.praiseLabel.setText("赞 ");
                holder.praiseLabelCompact.setText("赞 ");

                View.OnClickListener listener = new PraiseListener(this, report);
                holder.praiseButton.setOnClickListener(listener);
                holder.praiseIcon.setOnClickListener(listener);
            }

            View.OnClickListener commentListener = new ReportActionListener(this, report, pos);
            holder.commentAction.setOnClickListener(commentListener);
            holder.commentIcon.setOnClickListener(commentListener);

            convertView.setClickable(false);
            // Tapping the row body closes any open comment or remind panel.
            convertView.setOnClickListener(new ClearSelectionListener(this));
        }

        return convertView;
    }
}
