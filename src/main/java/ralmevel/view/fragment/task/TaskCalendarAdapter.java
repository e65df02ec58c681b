/*
 * Binds the task calendar timeline: each row is one CalendarDay from the calendar fragment's
 * items, drawn as a date label, a circle node, a vertical line and a stack of task cards. The
 * adapter reads the fragment's shared state (items, todayStart, memberNames, dayStartOf) directly
 * and keeps no data of its own. Each card gets listeners that open the task detail or toggle
 * following. TaskFollowCallback and TaskUnfollowCallback call back into setFollowIcon to redraw
 * the icon once the request answers.
 */
package ralmevel.view.fragment.task;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.Story_Get_01;

import java.util.Date;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.DateFormats;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.DisplayUtil;

class TaskCalendarAdapter extends BaseAdapter {
    final FragmentTaskCalendar calendar;
    /**
     * Created once from the main activity at construction and reused for every row and card.
     */
    private LayoutInflater inflater = LayoutInflater.from(AppInfo.getMainActivity());

    public TaskCalendarAdapter(FragmentTaskCalendar tcAdapter) {
        this.calendar = tcAdapter;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, so no rows are drawn before data arrives.
        return calendar.items == null ? 0 : calendar.items.size();
    }

    @Override
    public Object getItem(int groupPosition) {
        return getGroup(groupPosition);
    }

    public CalendarDay getGroup(int groupPosition) {
        return calendar.items.get(groupPosition);
    }

    @Override
    public long getItemId(int childPosition) {
        return 0;
    }

    /**
     * Package-private so the follow callbacks can redraw the icon; an unfollowed icon is INVISIBLE
     * rather than GONE, so it keeps its space and the row does not shift.
     */
    void setFollowIcon(boolean followed, ImageView image) {
        if (followed) {
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.icon_focus);
        } else {
            image.setVisibility(View.INVISIBLE);
            image.setImageResource(R.drawable.icons_unfocus);
        }
    }

    private void setStatusColor(boolean late, TextView viewStatus) {
        if (!late) {
            viewStatus.setBackgroundResource(R.color.color_project_time);
        } else {
            viewStatus.setBackgroundColor(AppInfo.application.getResources().getColor(R.color.color_project_delay));
        }
    }

    @Override
    public View getView(int groupPosition, View convertView, ViewGroup parent) {
        TaskCalendarHolder holder;
        boolean traversal;
        // traversal records whether the row is recycled; a recycled row still holds the timeline
        // line from its last bind, which is removed further down.
        if (convertView == null) {
            holder = new TaskCalendarHolder(this);
            convertView = inflater.inflate(R.layout.item_timeline_task, parent, false);
            holder.storyContainer = (LinearLayout) convertView.findViewById(R.id.relative);
            holder.taskCalendar = (TextView) convertView.findViewById(R.id.task_calendar);
            holder.taskCalendarYear = (TextView) convertView.findViewById(R.id.task_calendar_year);
            holder.nodeRoot = (RelativeLayout) convertView.findViewById(R.id.node_root);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.taskDay = (TextView) convertView.findViewById(R.id.task_day);
            convertView.setTag(holder);
            traversal = false;
        } else {
            holder = (TaskCalendarHolder) convertView.getTag();
            traversal = true;
        }
        // Cards from the previous bind are cleared so a recycled row shows only this day's tasks.
        holder.storyContainer.removeAllViews();
        CalendarDay item = calendar.items.get(groupPosition);

        int circleAlign;
        // todayStart is in seconds while getTime() is in milliseconds, so a row is today only when
        // its date is exactly that second; for example 86400000 ms matches a todayStart of 86400.
        if (item.date.getTime() / 1000 == calendar.todayStart) {
            holder.taskDay.setText("今天");
            holder.taskDay.setTextColor(calendar.getResources().getColor(R.color.color_time_now));
            holder.taskDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            holder.taskDay.getLayoutParams().width = DisplayUtil.dpToPx(AppInfo.application, 47);
            holder.taskCalendar.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.icon_time_node_now);

            // Layout params are changed in place, so both branches set size and margins fully;
            // otherwise a recycled row would keep the other branch's circle.
            RelativeLayout.LayoutParams circleLp2 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            circleAlign = DisplayUtil.dpToPx(AppInfo.application, 13);
            circleLp2.height = circleAlign;
            circleLp2.width = circleAlign;
            // Today's 13 dp circle at a 72 dp margin and the normal 7 dp circle at 75 dp both
            // centre at 78.5 dp, on the 1 dp line placed at 78 dp below.
            circleLp2.setMargins(DisplayUtil.dpToPx(AppInfo.application, 72), DisplayUtil.dpToPx(AppInfo.application, 17), 0, 0);
        } else {
            holder.taskDay.setTextColor(calendar.getResources().getColor(R.color.font_default));
            holder.taskDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            holder.taskDay.getLayoutParams().width = DisplayUtil.dpToPx(AppInfo.application, 29);
            holder.taskCalendar.setVisibility(View.VISIBLE);
            // Date.getMonth() is zero-based, so March gives 2 and the label shows 3 followed by
            // the month character.
            holder.taskCalendar.setText(item.date.getMonth() + 1 + "月");
            holder.taskDay.setText(DateUtil.formatWith(item.date, DateFormats.dayFormat));
            holder.taskCalendar.setVisibility(View.VISIBLE);
            holder.image.setImageResource(R.drawable.task_calendar_section_circle);

            RelativeLayout.LayoutParams circleLp2 = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            circleAlign = DisplayUtil.dpToPx(AppInfo.application, 7);
            circleLp2.height = circleAlign;
            circleLp2.width = circleAlign;
            circleLp2.setMargins(DisplayUtil.dpToPx(AppInfo.application, 75), DisplayUtil.dpToPx(AppInfo.application, 17), 0, 0);
        }
        holder.taskCalendarYear.setTextColor(holder.taskCalendar.getTextColors());
        // Estimated height of one card: 56 dp in pixels plus the 10 px bottom margin set on each
        // card.
        float f = DisplayUtil.dpToPxFloat(AppInfo.application, 56) + 10;
        if (item.stories.size() == 0) {
            // A day with no stories still gets one placeholder card; it is added to item.stories
            // itself, so the day keeps it on later binds.
            item.stories.add(new Story_Get_01());
        }

        // Line length is one card height per story minus the circle's diameter, since the line
        // starts below the circle; at density 2 with three stories, (112 + 10) × 3 − 14 = 352 px.
        float tt = f * item.stories.size() - circleAlign;
        for (int index = 0; index < item.stories.size(); index++) {
            Story_Get_01 story = item.stories.get(index);
            // With a null root the card has no layout params until addView gives it default
            // LinearLayout params, which is why the margin is set only after adding.
            View child = inflater.inflate(R.layout.item_timeline_singletask, null, true);
            holder.storyContainer.addView(child);
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) child.getLayoutParams();
            lp1.setMargins(0, 0, 0, 10);
            LinearLayout titlePanel = (LinearLayout) child.findViewById(R.id.titlepanel);
            TextView title = (TextView) child.findViewById(R.id.title);
            TextView priority = (TextView) child.findViewById(R.id.priority);
            TextView owner = (TextView) child.findViewById(R.id.owner);
            TextView progress = (TextView) child.findViewById(R.id.summary);
            ImageView favourate = (ImageView) child.findViewById(R.id.favourate);
            // A story without info shows a "no task" card, with no follow icon, progress, priority
            // or click listeners.
            if (story.info == null) {
                title.setText("没有任务");
                favourate.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                priority.setVisibility(View.GONE);
            } else {
                progress.setVisibility(View.VISIBLE);
                setFollowIcon(story.followflag, favourate);
                long tempTaskId = story.createinfo.id;
                child.setOnClickListener(new TaskDetailClickListener(this, tempTaskId));
                title.setText(story.info.Title.trim());
                // The story goes along with the id; the follow callbacks later flip followflag on
                // the listener's story and redraw this icon.
                favourate.setOnClickListener(new MonthClickListener(this, tempTaskId, story));
                // Priorities 0 to 2 show low, medium and high; 3 hides the label, and any other
                // value leaves the freshly inflated view as it is.
                switch (story.info.Priority) {
                    case 0:
                        priority.setVisibility(View.VISIBLE);
                        priority.setText("低");
                        break;
                    case 1:
                        priority.setVisibility(View.VISIBLE);
                        priority.setText("中");
                        break;
                    case 2:
                        priority.setVisibility(View.VISIBLE);
                        priority.setText("高");
                        break;
                    case 3:
                        priority.setVisibility(View.GONE);
                        break;
                }
                StringBuffer vMembers = new StringBuffer();
                // Each member entry must be a numeric string or Integer.valueOf throws. Ids
                // missing from memberNames are skipped and the rest are joined with commas, so ids
                // 7 and 9 with only 9 known give just 9's name.
                for (int i = 0; i < story.info.vMembers.size(); i++) {
                    int uid = Integer.valueOf(story.info.vMembers.get(i).toString());
                    if (calendar.memberNames.containsKey(uid)) {
                        if (vMembers.length() > 0) {
                            vMembers.append(",");
                        }
                        vMembers.append(calendar.memberNames.get(uid));
                    }
                }
                owner.setText(vMembers.toString());
                if (story.info.Percent >= 100) {
                    setStatusColor(false, progress);
                    long fast;
                    if (story.info.ForecastEndTime > 0) {
                        // For finished tasks, fast is the gap between the real end and the
                        // forecast in whole days, truncated toward zero; finishing 2.5 days late
                        // gives 216000 / 86400 = 2.
                        fast = (story.EndTime - story.info.ForecastEndTime) / (60 * 60 * 24);
                        String s = "→";
                        // Positive means finished late and negative means early; a gap under one
                        // day either way gives 0 and hides the label.
                        if (fast > 0) {
                            s = "延迟";
                        }
                        if (fast < 0) {
                            s = "提前";
                        }
                        if (fast != 0) {
                            progress.setVisibility(View.VISIBLE);
                            progress.setText(s + Math.abs(fast) + "天");
                        } else {
                            progress.setVisibility(View.GONE);
                        }
                    } else {
                        // Without a forecast, the completion date is shown instead; EndTime is in
                        // seconds, hence the factor of 1000.
                        progress.setVisibility(View.VISIBLE);
                        progress.setText(DateUtil.formatWith(new Date(story.EndTime * 1000l), DateFormats.chineseMonthDayFormat) + "完成");
                    }
                } else if (story.info.Percent > 0 && story.info.Percent < 100) {
                    progress.setVisibility(View.VISIBLE);
                    long now = System.currentTimeMillis() / 1000;
                    // An in-progress task is on time while today's day start is not after the
                    // forecast day's start, and then shows its due date.
                    if (calendar.dayStartOf(now) <= calendar.dayStartOf(story.info.ForecastEndTime)) {
                        setStatusColor(false, progress);
                        progress.setText("截至" + DateUtil.formatWith(new Date(story.info.ForecastEndTime * 1000L), DateFormats.monthDaySlashFormat));
                    } else {
                        // The delay counts whole 24-hour periods since the forecast time rather
                        // than calendar days, so 30 hours late gives 1.
                        long late = (System.currentTimeMillis() / 1000 - story.info.ForecastEndTime) / (60 * 60 * 24);
                        setStatusColor(true, progress);
                        progress.setText("已延迟" + late + "天");
                    }
                } else {
                    progress.setVisibility(View.VISIBLE);
                    // Not started (Percent <= 0). fast is negative here, so abs gives the days
                    // late. Calendar days are counted, so any earlier day gives at least one day.
                    if (calendar.dayStartOf(story.info.ForecastEndTime) < calendar.dayStartOf(System.currentTimeMillis() / 1000)) {
                        long fast = Math.round((calendar.dayStartOf(story.info.ForecastEndTime) - calendar.dayStartOf(System.currentTimeMillis() / 1000)) / (60.0 * 60 * 24));
                        if (fast == 0) {
                            setStatusColor(false, progress);
                            progress.setText("截至" + DateUtil.formatWith(new Date(story.info.ForecastEndTime * 1000L), DateFormats.monthDaySlashFormat));
                        } else {
                            setStatusColor(true, progress);
                            progress.setText("已延迟" + Math.abs(fast) + "天");
                        }
                    } else {
                        setStatusColor(false, progress);
                        progress.setText("截至" + DateUtil.formatWith(new Date(story.info.ForecastEndTime * 1000L), DateFormats.monthDaySlashFormat));
                    }
                }
            }
        }
        if (traversal) {
            View timeLine = holder.nodeRoot.findViewById(R.id.line00);
            holder.nodeRoot.removeView(timeLine);
        }
        // The nodeRoot's params only seed the new ones: width, height and left margin are
        // overridden, and BELOW places the line under the circle.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.nodeRoot.getLayoutParams());
        lp.addRule(RelativeLayout.BELOW, R.id.image);
        lp.width = DisplayUtil.dpToPx(AppInfo.application, 1);
        lp.height = (int) tt;
        lp.leftMargin = DisplayUtil.dpToPx(AppInfo.application, 78);
        View timeLine = new View(AppInfo.application);
        // The fixed id line00 is what lets the next bind of this row find and remove this line.
        timeLine.setId(R.id.line00);
        timeLine.setBackgroundColor(AppInfo.application.getResources().getColor(R.color.vertical_line));
        holder.nodeRoot.addView(timeLine, lp);
        return convertView;
    }
}
