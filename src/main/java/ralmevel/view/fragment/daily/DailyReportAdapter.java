/*
 * Turns the pager's list of member reports into rows, followed by two extra rows: a note row with
 * readers and remark, and a remind button row. Report rows reuse a tagged ReportViewHolder2 and
 * are rebuilt in full on each bind from the report, the pager's daily data and the two open
 * positions. The listener classes write those positions and call notifyDataSetChanged, which runs
 * getView again to show or hide each row's button panel. Praise, unpraise, history, remind and
 * comment actions all go through listeners that hold this adapter and reach the pager through it.
 */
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
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.view.lock.FileUtils;

class DailyReportAdapter extends BaseAdapter {

    /**
     * Pager supplying reports, dailyData and searchData, and the toast, history and refresh
     * actions the listeners call.
     */
    final FragmentDailyPager pager;
    private LayoutInflater inflater = null;
    /**
     * Row index whose non-owner praise/comment button panel is open, or -1 for none.
     * PraiseToggleListener sets it, and the other listeners reset it.
     */
    int commentOpenPosition = -1;
    /**
     * Row index whose owner button panel is open, or -1 for none. CommentToggleListener sets it;
     * whenever either toggle opens a panel it clears the other field, so at most one is set.
     */
    int remindOpenPosition = - 1;

    @Override
    public Object getItem(int i) {
        return getReport(i);
    }

    public DailyReportAdapter(FragmentDailyPager pager) {
        this.pager = pager;

        // Inflates with the application context taken from AppInfo.
        inflater = LayoutInflater.from(AppInfo.application);
    }

    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * Example: 3 reports give a count of 5. Rows 0-2 are reports, row 3 is the note row (count-2)
     * and row 4 is the remind row (count-1).
     */
    @Override
    public int getCount() {

        // +2 是为了日报备注和后面的提醒button
        return pager.reports.size() + 2;
    }

    /**
     * Any position past the last report returns null, which is what the note and remind rows
     * receive; with 3 reports, positions 3 and 4 give null.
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

        // Null for the last two rows; it is read only in the report branch below.
        final DailyNewReportData report = getReport(pos);
        ReportViewHolder2 holder = null;

        // 底部的提醒按钮
        if (getCount() > 0 && (pos + 1) == getCount()) {
            // The remind row is inflated fresh on every bind and never tagged, so it cannot be
            // reused as a report row.
            convertView = inflater.inflate(R.layout.item_daily_remind, parent, false);
            convertView.findViewById(R.id.daily_remind).setOnClickListener(new RemindClickListener(this));

        } else if (getCount() > 0 && (pos + 2) == getCount()) { // 日报接收人和日报备注
            // The note row is also inflated fresh and untagged, ignoring convertView.
            convertView = inflater.inflate(R.layout.item_daily_note, parent, false);
            View readerView = convertView.findViewById(R.id.reader_view);
            View noteView = convertView.findViewById(R.id.note_view);
            View spliter = convertView.findViewById(R.id.spliter);

            if (ListUtil.isEmpty(pager.dailyData.ReaderIdList)) {
                readerView.setVisibility(View.GONE);
            } else {
                readerView.setVisibility(View.VISIBLE);
            }

            if (FileUtils.isBlank(pager.dailyData.Remark)) {
                noteView.setVisibility(View.GONE);
            } else {
                noteView.setVisibility(View.VISIBLE);
            }

            // The splitter shows only when both a reader list and a remark are present.
            if (ListUtil.isEmpty(pager.dailyData.ReaderIdList)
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
                    && ListUtil.isEmpty(pager.dailyData.ReaderIdList)) {
                // With neither readers nor remark, the row becomes an empty plain View and the
                // texts set above are discarded.
                convertView = new View(AppInfo.application);
            }

        } else {
            // Only report rows carry a tag, so a recycled note or remind view is inflated over
            // rather than cast to the holder.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ReportViewHolder2)convertView.getTag();
            } else {

                convertView = inflater.inflate(R.layout.item_daily, parent, false);
                holder = new ReportViewHolder2(pager, convertView);

                convertView.setTag(holder);
            }

            holder.userIcon.setUidWithFallback(new Long(report.memberId).intValue());
            holder.userIcon.setOnClickListener(new MemberClickListener2(this, report));
            holder.userName.setText(report.MemberName);
            holder.userName.setOnClickListener(new MemberNameClickListener(this, report));
            // Every bind resets the time colour, all section layouts and the labels, because a
            // recycled holder keeps the state of the previous report. The not-submitted branch
            // below may change this colour.
            holder.lastUpdateTime.setTextColor(pager.getResources().getColor(R.color.color_font_list_hint));
            holder.thisCycleLayout.setVisibility(View.GONE);
            holder.lastCycleLayout.setVisibility(View.GONE);
            holder.nextCycleLayout.setVisibility(View.GONE);
            holder.summaryLayout.setVisibility(View.GONE);
            holder.suggestLayout.setVisibility(View.GONE);
            holder.noteLayout.setVisibility(View.GONE);
            holder.tempReportsLayout.setVisibility(View.GONE);
            holder.thisCycleLabel.setVisibility(View.VISIBLE);
            holder.lastCycleLabel.setVisibility(View.VISIBLE);
            holder.nextCycleLabel.setVisibility(View.VISIBLE);
            holder.summaryLabel.setVisibility(View.VISIBLE);

            Logger.infoWithTag("currentDaily", pager.dailyData == null ? "null" : "false");
            // Reader reports show only the this-cycle text, with all labels hidden. A null
            // reportData leaves both the text and the time empty.
            boolean isReceiver = pager.dailyData.isReaderReport(report.memberId);
            if (isReceiver) {
                holder.itemBackground.setBackgroundColor(pager.getResources().getColor(R.color.white));
                holder.thisCycleLabel.setVisibility(View.GONE);
                holder.nextCycleLabel.setVisibility(View.GONE);
                holder.lastCycleLabel.setVisibility(View.GONE);
                holder.summaryLabel.setVisibility(View.GONE);

                holder.thisCycleLayout.setVisibility(View.VISIBLE);	//作为参考报告时，总是显示
                holder.thisCycleText.setText(report.reportData != null ? report.reportData.DoneReport : null);
                holder.lastUpdateTime.setText(report.reportData != null ? DateUtil.formatRelativeDateTime(pager.searchData.SearchTime, report.reportData.UpdateTime) : null);
            } else {

                holder.itemBackground.setBackgroundColor(pager.getResources().getColor(R.color.white));
                // For other members the time is set only when reportData exists.
                if (report.reportData != null) {
                    holder.lastUpdateTime.setText(DateUtil.formatRelativeDateTime(pager.searchData.SearchTime, report.reportData.UpdateTime));
                }

                // Committed reports with TempReports show that list instead of the cycle sections;
                // otherwise the sections depend on DailyType.
                if (report.reportData != null && report.reportData.isCommit()) {

                    if (ListUtil.isNotEmpty(report.reportData.TempReports)) {
                        holder.tempReportsLayout.setVisibility(View.VISIBLE);
                        // Clears children from the previous bind before adding new ones.
                        holder.tempReportsLayout.removeAllViews();
                        for (int i = 0; i < report.reportData.TempReports.size(); i ++) {
                            TextView tempView = new TextView(AppInfo.application);
                            tempView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                            tempView.setText(report.reportData.TempReports.get(i));
                            tempView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tempView.setTextColor(pager.getResources().getColor(R.color.color_font_list_hint));
                            holder.tempReportsLayout.addView(tempView);
                            // A 1-pixel divider goes between entries but not after the last, so 3
                            // temp reports give 3 texts and 2 dividers.
                            if (i != report.reportData.TempReports.size() - 1) {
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
                        // Day reports show this cycle and last cycle; last cycle carries Summary.
                        // Week and month reports show this cycle, summary and next cycle, plus
                        // suggest when it is not blank. Every type adds the remark when it is not
                        // blank. A DailyType matching none of the three leaves all sections
                        // hidden.
                        if (pager.dailyData.DailyType == DailyNewType.DayReport) {

                            holder.thisCycleLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.DAY_THIS_CYCLE.getLable());
                            holder.thisCycleText.setText(report.reportData.DoneReport);

                            holder.lastCycleLayout.setVisibility(View.VISIBLE);
                            holder.lastCycleLabel.setText(FragmentDailyPager.DailyTypeLable.DAY_LAST_CYCLE.getLable());
                            holder.lastCycleText.setText(report.reportData.Summary);

                            if (FileUtils.isNotBlank(report.reportData.Remark)) {
                                holder.noteLayout.setVisibility(View.VISIBLE);
                                holder.noteText.setText(report.reportData.Remark);
                            }

                        } else if (pager.dailyData.DailyType == DailyNewType.WeekReport) {

                            holder.thisCycleLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_THIS_CYCLE.getLable());
                            holder.thisCycleText.setText(report.reportData.DoneReport);

                            holder.summaryLayout.setVisibility(View.VISIBLE);
                            holder.summaryLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_SUMMARY.getLable());
                            holder.summaryText.setText(report.reportData.Summary);

                            holder.nextCycleLayout.setVisibility(View.VISIBLE);
                            holder.nextCycleLabel.setText(FragmentDailyPager.DailyTypeLable.WEEK_NEXT_CYCLE.getLable());
                            holder.nextCycleText.setText(report.reportData.NextReport);

                            if (FileUtils.isNotBlank(report.reportData.Suggest)) {
                                holder.suggestLayout.setVisibility(View.VISIBLE);
                                holder.suggestText.setText(report.reportData.Suggest);
                            }

                            if (FileUtils.isNotBlank(report.reportData.Remark)) {
                                holder.noteLayout.setVisibility(View.VISIBLE);
                                holder.noteText.setText(report.reportData.Remark);
                            }

                        } else if (pager.dailyData.DailyType == DailyNewType.MonthReport) {

                            holder.thisCycleLayout.setVisibility(View.VISIBLE);
                            holder.thisCycleLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_THIS_CYCLE.getLable());
                            holder.thisCycleText.setText(report.reportData.DoneReport);

                            holder.summaryLayout.setVisibility(View.VISIBLE);
                            holder.summaryLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_SUMMARY.getLable());
                            holder.summaryText.setText(report.reportData.Summary);

                            holder.nextCycleLayout.setVisibility(View.VISIBLE);
                            holder.nextCycleLabel.setText(FragmentDailyPager.DailyTypeLable.MONTH_NEXT_CYCLE.getLable());
                            holder.nextCycleText.setText(report.reportData.NextReport);

                            if (FileUtils.isNotBlank(report.reportData.Suggest)) {
                                holder.suggestLayout.setVisibility(View.VISIBLE);
                                holder.suggestText.setText(report.reportData.Suggest);
                            }

                            if (FileUtils.isNotBlank(report.reportData.Remark)) {
                                holder.noteLayout.setVisibility(View.VISIBLE);
                                holder.noteText.setText(report.reportData.Remark);
                            }
                        }
                    }

                } else {

                    // When reportData is missing or not committed, the time text is replaced by a
                    // prompt, drawn in the delay colour when dailyData.isDelay is true.
                    if (pager.dailyData.isDelay) {
                        holder.lastUpdateTime.setText("请尽快提交");
                        holder.lastUpdateTime.setTextColor(pager.getResources().getColor(R.color.color_project_delay));
                    } else {
                        holder.lastUpdateTime.setText("未提交");
                    }

                }
            }

            // Only the owner's row gets the edit button, wired to EditReportClickListener with
            // this report.
            if (report.isMine()) {
                holder.commitButton.setVisibility(View.VISIBLE);
                holder.commitButton.setOnClickListener(new EditReportClickListener(this, report));
            } else {
                holder.commitButton.setVisibility(View.GONE);
            }

            if (report.hasPraises()) {
                holder.praiseText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Names are joined with a trailing separator that substring then cuts: praisers A
                // and B give "A、B、", shown as "A、B".
                for (Object praise : report.praises) {
                    builder.append(((ReportPraiseData) praise).PraiseUName + "、");
                }
                holder.praiseText.setText(builder.substring(0, builder.length() - 1));
            } else {
                holder.praiseText.setVisibility(View.GONE);
            }

            if (report.hasComments()) {
                holder.commentText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (Object commentItem : report.comments) {
                    ReportCommentData comment = (ReportCommentData) commentItem;
                    // Each comment is name, colon, text and newline, and the final newline is cut.
                    // Two comments therefore give two lines with no trailing blank line.
                    builder.append(comment.CommentUName + "：" + comment.Comment + "\n");
                }
                holder.commentText.setText(builder.substring(0, builder.length() -1));
            } else {
                holder.commentText.setVisibility(View.GONE);
            }

            // The whole praise/comment area hides when both are empty, with the margin view shown
            // in its place.
            if (!report.hasComments() && !report.hasPraises()) {
                holder.praiseCommentLayout.setVisibility(View.GONE);
                holder.noCommentMargin.setVisibility(View.VISIBLE);
            } else {
                holder.praiseCommentLayout.setVisibility(View.VISIBLE);
                holder.noCommentMargin.setVisibility(View.GONE);
            }

            // The divider between praises and comments shows only when both exist.
            if (report.hasComments() && report.hasPraises()) {
                holder.commentPraiseDivider.setVisibility(View.VISIBLE);
            } else {
                holder.commentPraiseDivider.setVisibility(View.GONE);
            }

            // A panel opens only on the row matching the stored position, so changing a position
            // and redrawing moves or closes it.
            if (commentOpenPosition == pos) {
                holder.praiseCommentButtonLayout.setVisibility(View.VISIBLE);
            } else {
                holder.praiseCommentButtonLayout.setVisibility(View.GONE);
            }

            if (remindOpenPosition == pos) {
                holder.praiseCommentButtonLayoutMine.setVisibility(View.VISIBLE);
            } else {
                holder.praiseCommentButtonLayoutMine.setVisibility(View.GONE);
            }

            // Owners use their own button layout, toggled through CommentToggleListener and shown
            // only once the report is submitted. Other members get the shower button wired to
            // PraiseToggleListener instead.
            if (report.isMine()) {
                holder.commentPraiseLayoutMine.setVisibility(View.VISIBLE);
                holder.praiseCommentShowerButton.setVisibility(View.GONE);

                if (report.isSubmitted()) {
                    holder.praiseCommentShowerButtonMine.setVisibility(View.VISIBLE);
                    holder.praiseCommentShowerButtonMine.setOnClickListener(new CommentToggleListener(this, pos));
                } else {
                    holder.commentPraiseLayoutMine.setVisibility(View.GONE);
                }

            } else {
                holder.commentPraiseLayoutMine.setVisibility(View.GONE);
                holder.praiseCommentShowerButton.setVisibility(View.VISIBLE);
                holder.praiseCommentShowerButtonMine.setVisibility(View.GONE);

                holder.praiseCommentShowerButton.setOnClickListener(new PraiseToggleListener(this, pos));
            }

            // One listener instance is shared by both praise buttons, so either button sends the
            // same request; label and action flip together with isPraisedByMe.
            if (report.isPraisedByMe()) {
                holder.praiseButton.setText("取消");
                holder.praiseButtonMine.setText("取消");

                View.OnClickListener listener = new CancelPraiseListener(this, report);
                holder.praiseButtonView.setOnClickListener(listener);
                holder.praiseButtonViewMine.setOnClickListener(listener);
            } else {
                holder.praiseButton.setText("赞 ");
                holder.praiseButtonMine.setText("赞 ");

                View.OnClickListener listener = new PraiseListener(this, report);
                holder.praiseButtonView.setOnClickListener(listener);
                holder.praiseButtonViewMine.setOnClickListener(listener);
            }

            // Both comment buttons share one listener carrying the report and this row's position.
            View.OnClickListener commentListener = new ScrollToItemClickListener(this, report, pos);
            holder.commentButtonView.setOnClickListener(commentListener);
            holder.commentButtonViewMine.setOnClickListener(commentListener);

            // Tapping the row body closes the panels through ClearSelectionListener.
            convertView.setClickable(false);
            convertView.setOnClickListener(new ClearSelectionListener(this));
        }

        return convertView;
    }
}
