/*
 * Handles clicks in the personal attendance history view: month paging, the remark button, back,
 * and opening and closing the monthly summary popup. Paging resets the host's late and normal
 * counters, hides the exception panel, shows the loading view, moves the calendar card to the new
 * month and calls requestAbnormalStats. The popup is created on first use and its content view is
 * kept on the host, so later opens reuse it and only refill it.
 */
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

class MyAttendClickListener extends SafeClickListener {

    final FragmentAppWifiAttndHistMy host;

    MyAttendClickListener(FragmentAppWifiAttndHistMy that) {
        host = that;
    }
    
    @Override
    public void onSafeClick(View v) {
        // A tap on the calendar card closes the popup and then falls through to the checks below.
        if (v == host.calendarCard) {
            if (host.attendDialog != null && host.attendDialog.isShowing()) {
                host.attendDialog.dismiss();
            }
        }

        // Stepping back is always allowed. The next button's state is then set by comparing
        // instants rather than months.
        if (v == host.prevMonthButton) {
            host.currentCalendar.add(Calendar.MONTH, -1);
            host.refreshNavbarTitle();
            // Counters are cleared before the new month's stats are requested, so they start from
            // zero.
            host.lateCount = 0;
            host.normalCount = 0;
            if (host.loadingView != null) {
                host.loadingView.setVisibility(View.VISIBLE);
            }
            host.exceptionPanel.setVisibility(View.GONE);
            host.calendarCard.setMonth(host.currentCalendar);
            host.calendarCard.refresh();
            if (host.currentCalendar.getTime().getTime() < DateUtil.getGmt8Calendar().getTime().getTime()) {
                host.nextMonthButton.setEnabled(true);
            } else {
                host.nextMonthButton.setEnabled(false);
            }
            host.exceptionPanel.setVisibility(View.GONE);
            host.requestAbnormalStats();
        } else if (v == host.nextMonthButton) {
            // The move happens only when the shown month is before now's month in GMT+8; otherwise
            // the button is disabled and nothing changes. The button stays enabled after a move
            // even into the current month, so the next click takes the else branch and disables
            // it.
            Calendar now = DateUtil.getGmt8Calendar();
            // 只能翻到当前月份为止
            if (host.currentCalendar.get(Calendar.YEAR) < now.get(Calendar.YEAR)
                    || (host.currentCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && host.currentCalendar.get(Calendar.MONTH) < now.get(Calendar.MONTH))) {
                host.nextMonthButton.setEnabled(true);
                host.currentCalendar.add(Calendar.MONTH, 1);
                host.lateCount = 0;
                host.normalCount = 0;
                host.refreshNavbarTitle();
                if (host.loadingView != null) {
                    host.loadingView.setVisibility(View.VISIBLE);
                }
                host.exceptionPanel.setVisibility(View.GONE);
                host.calendarCard.setMonth(host.currentCalendar);
                host.calendarCard.refresh();
                host.requestAbnormalStats();
            } else {
                host.nextMonthButton.setEnabled(false);
            }
        } else {
            // These checks are independent ifs, so a view is tested against each one.
            if (v == host.addMarkButton) {
                if (host.attendDialog != null && host.attendDialog.isShowing()) {
                    host.attendDialog.dismiss();
                }

                FrameSpec spec = new FrameSpec(FrameType.Fullscreen, 1, false, null);

                ClassPage page = new ClassPage(FragmentAppWifiAttendRemark.class);
                // host.remarkInfo is the info stored when a day with remark info was last selected
                // in the calendar.
                spec.add(new HidePageOption(page, host.remarkInfo, FragmentId.Fullscreen, null));
                host.mainActivity.act(spec);
            }

            if (v == host.backLayout) {
                if (host.attendDialog != null && host.attendDialog.isShowing()) {
                    host.attendDialog.dismiss();
                }
                host.mainActivity.back();
            }
            if (v == host.attendRstView) {
                // The popup is neither focusable nor closed by outside touches, so it closes only
                // through explicit dismiss calls such as ok, cancel, back, a calendar tap or
                // DismissTouchListener.
                if (host.attendDialog == null) {
                    host.contentView = LayoutInflater.from(host.mainActivity).inflate(R.layout.wifi_attend_myresult, null);
                    host.attendDialog = new BasePopupWindow(host.contentView,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    host.attendDialog.setOutsideTouchable(false);
                    host.attendDialog.setFocusable(false);
                }
                // The stored content view is refilled on every open, not only when it is first
                // created.
                host.initSummaryViews(host.contentView);
                host.attendDialog.showAtLocation(host.rootView, Gravity.CENTER, 0, 0);
            }

            // Ok and cancel act the same way: each only closes the popup.
            if (v == host.okButton) {
                if (host.attendDialog != null && host.attendDialog.isShowing()) {
                    host.attendDialog.dismiss();
                }
            } else if (v == host.cancelButton) {
                if (host.attendDialog != null && host.attendDialog.isShowing()) {
                    host.attendDialog.dismiss();
                }
            }
        }
    }

}
