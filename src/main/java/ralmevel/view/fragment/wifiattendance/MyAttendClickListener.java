package ralmevel.view.fragment.wifiattendance;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import java.util.Calendar;

import ralmevel.model.data.DateUtil;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.SafeClickListener;

/**
 * Handles month paging, the remark page, back, and the result popup on the personal attendance
 * calendar.
 */
class MyAttendClickListener extends SafeClickListener {

    final FragmentAppWifiAttndHistMy host;

    MyAttendClickListener(FragmentAppWifiAttndHistMy that) {
        host = that;
    }
    
    @Override
    public void onSafeClick(View v) {
        // Tapping the calendar only closes the popup; none of the branches below match it.
        if (v == host.calendarView) {
            if (host.popupWindow != null && host.popupWindow.isShowing()) {
                host.popupWindow.dismiss();
            }
        }

        if (v == host.prevButton) {
            host.calendar.add(Calendar.MONTH, -1);
            host.refreshTitle();
            // Paging restarts at zero for the newly shown month.
            host.pageIndex = 0;
            host.pageOffset = 0;
            if (host.loadingView != null) {
                host.loadingView.setVisibility(View.VISIBLE);
            }
            // The detail panel is hidden because no day of the new month is selected yet.
            host.detailPanel.setVisibility(View.GONE);
            host.calendarView.setMonth(host.calendar);
            host.calendarView.refresh();
            // Next is enabled while the shown month's instant is before the current GMT+8 time.
            if (host.calendar.getTime().getTime() < DateUtil.getGmt8Calendar().getTime().getTime()) {
                host.nextButton.setEnabled(true);
            } else {
                host.nextButton.setEnabled(false);
            }
            host.detailPanel.setVisibility(View.GONE);
            host.loadMonthData();
        } else if (v == host.nextButton) {
            Calendar now = DateUtil.getGmt8Calendar();
            // 只能翻到当前月份为止
            if (host.calendar.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                    || (host.calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && host.calendar.get(Calendar.MONTH) < now.get(Calendar.MONTH))) {
                host.nextButton.setEnabled(true);
                host.calendar.add(Calendar.MONTH, 1);
                host.pageIndex = 0;
                host.pageOffset = 0;
                host.refreshTitle();
                if (host.loadingView != null) {
                    host.loadingView.setVisibility(View.VISIBLE);
                }
                host.detailPanel.setVisibility(View.GONE);
                host.calendarView.setMonth(host.calendar);
                host.calendarView.refresh();
                host.loadMonthData();
            } else {
                host.nextButton.setEnabled(false);
            }
        } else {
            if (v == host.remarkButton) {
                if (host.popupWindow != null && host.popupWindow.isShowing()) {
                    host.popupWindow.dismiss();
                }

                FrameSpec spec = new FrameSpec(FrameType.Fullscreen, 1, false, null);

                ClassPage page = new ClassPage(FragmentAppWifiAttendRemark.class);
                // The remark page receives selectedDay, the day last chosen in the calendar.
                spec.add(new HidePageOption(page, host.selectedDay, FragmentId.Fullscreen, null));
                host.pageHost.act(spec);
            }

            if (v == host.backButton) {
                if (host.popupWindow != null && host.popupWindow.isShowing()) {
                    host.popupWindow.dismiss();
                }
                host.pageHost.back();
            }
            if (v == host.menuButton) {
                // The popup is created once and reused. It is neither focusable nor
                // outside-touchable, so it closes only through the close and dismiss buttons,
                // calendar taps, or DismissTouchListener.
                if (host.popupWindow == null) {
                    host.popupView = LayoutInflater.from(host.pageHost).inflate(R.layout.wifi_attend_myresult, null);
                    host.popupWindow = new BasePopupWindow(host.popupView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    host.popupWindow.setOutsideTouchable(false);
                    host.popupWindow.setFocusable(false);
                }
                // The content is filled before showing, so the popup opens with current data.
                host.showPopupContent(host.popupView);
                host.popupWindow.showAtLocation(host.rootView, Gravity.CENTER, 0, 0);
            }

            if (v == host.closeButton) {
                // Dismiss is called only while the popup is showing, so repeated taps are
                // harmless.
                if (host.popupWindow != null && host.popupWindow.isShowing()) {
                    host.popupWindow.dismiss();
                }
            } else if (v == host.dismissButton) {
                if (host.popupWindow != null && host.popupWindow.isShowing()) {
                    host.popupWindow.dismiss();
                }
            }
        }
    }

}
