/*
 * Reacts to a tap on a day cell in the personal attendance calendar. If the cell's tag carries no
 * remark info, the day goes to the host's showDayDetail. Otherwise the attendance panel is swapped
 * for the exception panel, which is filled from the AttendRemarkInfo: the date, the expected work
 * range and actual punches on the time line, a status text built from the missed, late and early
 * flags, and an icon and action button that depend on whether a remark exists. The tag and info
 * are stored on the host for the remark button.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import com.tencent.ralmevel.R;

import java.util.Date;

import ralmevel.model.data.DateUtil;
import ralmevel.view.view.calendarcard.CalendarCardListener;
import ralmevel.view.view.calendarcard.CalendarDayTag;
import ralmevel.view.view.calendarcard.CalendarCell;

class CalendarSelectListener implements CalendarCardListener {

    final FragmentAppWifiAttndHistMy host;

    CalendarSelectListener(FragmentAppWifiAttndHistMy that) {
        host = that;
    }

    @Override
    public void onDateSelected(View view, CalendarCell cell) {
        // Any open summary popup is closed first, whichever branch runs next.
        if (host.attendDialog != null && host.attendDialog.isShowing()) {
            host.attendDialog.dismiss();
        }

        // 空
        if (((CalendarDayTag) view.getTag()).getRemarkInfo() == null) {
            host.showDayDetail(cell.getDate());
            return;
        }

        AttendRemarkInfo data = (AttendRemarkInfo) ((CalendarDayTag) view.getTag()).getRemarkInfo();
        if (data == null) {
            return;
        }

        // The remark button handler in MyAttendClickListener passes host.remarkInfo to the remark
        // page, so it must be set here before that button can be used.
        host.calendarDayTag = (CalendarDayTag) view.getTag();
        host.remarkInfo = data;

        host.attendPanel.setVisibility(View.GONE);
        host.exceptionPanel.setVisibility(View.VISIBLE);
        host.exceptDate.setText(host.dateFormat.format(data.date));

        // 设置打卡时间范围(考勤时间)
        host.exceptMarkText.setVisibility(View.VISIBLE);
        String whatText = "";
        // onTime and offTime are seconds; adding 8 hours and taking the remainder by 86400 gives
        // seconds into the UTC+8 day. For example, onTime 3600 gives (3600+28800)%86400 = 32400,
        // which is 09:00; multiplying by 1000 gives milliseconds.
        int start = (data.onTime + 8 * 3600) % 86400;
        int end = (data.offTime + 8 * 3600) % 86400;
        host.timeLineView.setRange(start * 1000L,
                end * 1000L);
        // The time line can be edited only when the info belongs to this host.
        if (data.owner != host) {
            host.timeLineView.setEditable(false);
        }else{
            host.timeLineView.setEditable(true);
        }

        //如果该天未打卡
        if (data.onMissed && data.offMissed) {
            whatText = "未打卡";
            host.timeLineView.setCheckInTime(-1);
            host.timeLineView.setCheckOutTime(-1);
            host.timeLineView.refresh();
        } else {
            // 设置打卡点时间(打卡时间)
            Date first = DateUtil.fromUnixSeconds(data.onAttendTime);
            Date last = DateUtil.fromUnixSeconds(data.offAttendTime);
            // A zero attend time counts as no punch and its mark is cleared with -1.
            if (data.onAttendTime > 0) {
                long toMillis = 8 * 3600 * 1000L;
                // Milliseconds into the UTC day, shifted 8 hours and wrapped, give the UTC+8 time
                // of day. For example, 01:30 UTC is 5400000, plus 28800000 gives 34200000, which
                // is 09:30.
                long pos = (first.getTime() % (86400 * 1000L) + toMillis) % (86400 * 1000L);
                host.timeLineView.setCheckInTime(pos);
            } else {
                host.timeLineView.setCheckInTime(-1);
            }
            if (data.offAttendTime > 0) {
                long toMillis = 8 * 3600 * 1000L;
                long pos = (last.getTime() % (86400 * 1000L) + toMillis) % (86400 * 1000L);
                host.timeLineView.setCheckOutTime(pos);
            } else {
                host.timeLineView.setCheckOutTime(-1);
            }
            host.timeLineView.refresh();
        }

        //未打卡
        if (data.onMissed || data.offMissed) {
            whatText = "未打卡";
        }
        // 上班迟到
        if (data.late) {
            if (!whatText.isEmpty()) {
                whatText += ",";
            }
            whatText += "迟到";
        }
        // 提前下班
        if (data.leftEarly) {
            if (!whatText.isEmpty()) {
                whatText = whatText + ",";
            }
            whatText = whatText + "早退";
        }

        // The suffix, icon and action label all depend on data.remarked alone.
        String text = whatText + (data.remarked ? "(已备注)" : "(未备注)");
        int icon = data.remarked ?
                R.drawable.icon_tips :
                R.drawable.icon_warning;
        String action = data.remarked ? "查看备注" : "备注";

        // With no flag set, the text becomes 无异常, and icon -1 with an empty action hides both the
        // icon and the button below.
        if (!data.leftEarly && !data.leftEarly && !(data.onMissed || data.offMissed)
                && !data.late) {
            text = "无异常";
            icon = -1;
            action = "";
        }

        if (icon == -1) {
            host.exceptIcon.setVisibility(View.GONE);
        } else {
            host.exceptIcon.setVisibility(View.VISIBLE);
            host.exceptIcon.setImageResource(icon);
        }
        host.exceptMarkText.setText(text);
        if (action.equals("")) {
            host.addMarkButton.setVisibility(View.GONE);
        } else {
            host.addMarkButton.setText(action);
            host.addMarkButton.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every selection, even when the button is hidden.
        host.addMarkButton.setOnClickListener(host.clickListener);
    }

}
