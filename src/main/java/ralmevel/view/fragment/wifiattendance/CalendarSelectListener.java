package ralmevel.view.fragment.wifiattendance;

import android.view.View;

import com.tencent.ralmevel.R;

import java.util.Date;

import ralmevel.model.data.DateUtil;
import ralmevel.view.view.calendarcard.CalendarCardListener;
import ralmevel.view.view.calendarcard.CalendarCell;

/**
 * Fills the day-detail panel when a calendar cell is selected. Any open popup is closed first.
 */
class CalendarSelectListener implements CalendarCardListener {

    final FragmentAppWifiAttndHistMy host;

    CalendarSelectListener(FragmentAppWifiAttndHistMy that) {
        host = that;
    }

    @Override
    public void onDateSelected(View view, CalendarCell cell) {
        if (host.popupWindow != null && host.popupWindow.isShowing()) {
            host.popupWindow.dismiss();
        }

        // 空
        if (cell.getTag() == null) {
            // Cells without an AttendDayInfo tag show the empty-day view and leave selectedCell
            // and selectedDay as they were.
            host.showEmptyDay(cell.getDate().getTime());
            return;
        }

        AttendDayInfo data = (AttendDayInfo) cell.getTag();
        if (data == null) {
            return;
        }

        host.selectedCell = cell;
        host.selectedDay = data;

        host.emptyView.setVisibility(View.GONE);
        host.detailPanel.setVisibility(View.VISIBLE);
        host.dateText.setText(host.dateFormat.format(data.date));

        // 设置打卡时间范围(考勤时间)
        host.statusText.setVisibility(View.VISIBLE);
        String whatText = "";
        // Shifts seconds to GMT+8 time of day; e.g. dayOffset 3600 gives 32400, which is 09:00. A
        // value below -28800 stays negative because Java % keeps the sign.
        int start = (data.dayOffset + 8 * 3600) % 86400;
        int end = (data.endSeconds + 8 * 3600) % 86400;
        host.timeLineView.setRange(start * 1000L,
                end * 1000L);
        // Only the current user's own days get an editable time bar.
        if (data.userId != host.currentUserId) {
            host.timeLineView.setEditable(false);
        }else{
            host.timeLineView.setEditable(true);
        }

        //如果该天未打卡
        if (data.missingClockIn && data.missingClockOut) {
            whatText = "未打卡";
            // -1 tells the time bar there is no mark to draw.
            host.timeLineView.setCheckInTime(-1);
            host.timeLineView.setCheckOutTime(-1);
            host.timeLineView.refresh();
        } else {
            // 设置打卡点时间(打卡时间)
            Date first = DateUtil.fromUnixSeconds(data.clockInTime);
            Date last = DateUtil.fromUnixSeconds(data.clockOutTime);
            // A clock time of zero or less is treated as missing and drawn as -1.
            if (data.clockInTime > 0) {
                long toMillis = 8 * 3600 * 1000L;
                // Millisecond time of day in GMT+8; e.g. 01:30 UTC gives 5,400,000 + 28,800,000 =
                // 34,200,000, which is 09:30.
                long pos = (first.getTime() % (86400 * 1000L) + toMillis) % (86400 * 1000L);
                host.timeLineView.setCheckInTime(pos);
            } else {
                host.timeLineView.setCheckInTime(-1);
            }
            if (data.clockOutTime > 0) {
                long toMillis = 8 * 3600 * 1000L;
                long pos = (last.getTime() % (86400 * 1000L) + toMillis) % (86400 * 1000L);
                host.timeLineView.setCheckOutTime(pos);
            } else {
                host.timeLineView.setCheckOutTime(-1);
            }
            host.timeLineView.refresh();
        }

        //未打卡
        if (data.missingClockIn || data.missingClockOut) {
            whatText = "未打卡";
        }
        // 上班迟到
        if (data.lateArrival) {
            // Labels are joined with commas; e.g. a missing punch plus a late arrival gives
            // "未打卡,迟到" before the remark suffix.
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

        String text = whatText + (data.hasRemark ? "(已备注)" : "(未备注)");
        int icon = data.hasRemark ?
                R.drawable.icon_tips :
                R.drawable.icon_warning;
        String action = data.hasRemark ? "查看备注" : "备注";

        if (!data.leftEarly && !data.leftEarly && !(data.missingClockIn || data.missingClockOut)
                && !data.lateArrival) {
            // A day with no anomaly hides the icon and the remark button.
            text = "无异常";
            icon = -1;
            action = "";
        }

        if (icon == -1) {
            host.statusIcon.setVisibility(View.GONE);
        } else {
            host.statusIcon.setVisibility(View.VISIBLE);
            host.statusIcon.setImageResource(icon);
        }
        host.statusText.setText(text);
        if (action.equals("")) {
            host.remarkButton.setVisibility(View.GONE);
        } else {
            host.remarkButton.setText(action);
            host.remarkButton.setVisibility(View.VISIBLE);
        }
        // The listener is attached again on every selection; the button opens the remark page for
        // selectedDay.
        host.remarkButton.setOnClickListener(host.remarkClickListener);
    }

}
