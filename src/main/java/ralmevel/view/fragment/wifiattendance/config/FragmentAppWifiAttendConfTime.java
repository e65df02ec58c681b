/*
 * Lets the user set the daily check-in and check-out time and saves it to the server. The time
 * slot arrives through onDataReceived and must be set before the first view is built, because the
 * two wheel pickers read it only then. The view is inflated once and reused on later calls.
 * saveTime sends timeConfig as a single time entry. handleResult keeps the id the server returns
 * and, on success, switches to the attendance timeline; on failure it shows a toast with the
 * error.
 */
package ralmevel.view.fragment.wifiattendance.config;

import ralmevel.controller.app.App;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfo;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeUpdate;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeUpdate;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.DateUtil;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.topcontent.FragmentTopcontent;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendTimeLine;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendance;
import ralmevel.view.fragment.wifiattendance.WifiAttendTopNav;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.calendartimepicker.CalendarTimePicker;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppWifiAttendConfTime extends BaseFragment {

	/**
	 * Start and end are read through DateUtil.fromSecondOfDay, and breakStart carries the server's
	 * time entry id.
	 */
	DailyTimeSlot timeConfig;
	TextView cancelButton;
	TextView confirmButton;
	CalendarTimePicker checkInPicker;
	CalendarTimePicker checkOutPicker;
	private ConfTimeClick clickListener;
	private LinearLayout checkOutPanel;
	private LinearLayout checkInPanel;

	private SharkCallback timeRequest;

	@Override
	public void onDataReceived(Object data) {
		if (data != null) {
			// Any non-null value is cast, so anything but a DailyTimeSlot throws a
			// ClassCastException; null keeps the previous slot.
			timeConfig = (DailyTimeSlot) data;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		Logger.infoForClass(FragmentAppWifiAttendance.class, "view==" + rootView);

		// rootView is kept on the fragment, so inflation, listeners and pickers are set up only
		// the first time and later calls reuse the same tree.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_app_wifiattend_timeset, null, false);
			clickListener = new ConfTimeClick(this);

			confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
			cancelButton = (TextView) rootView.findViewById(R.id.app_cmd_cancel);
			confirmButton.setOnClickListener(clickListener);
			cancelButton.setOnClickListener(clickListener);

			checkInPanel = (LinearLayout) rootView.findViewById(R.id.wifiattend_checkintimepanel);
			checkOutPanel = (LinearLayout) rootView.findViewById(R.id.wifiattend_checkouttimepanel);

			initPicker(true, checkInPanel);
			initPicker(false, checkOutPanel);

		} else {
			// A reused view may still be attached to its old container, and Android will not add a
			// view that already has a parent, so it is detached first.
			ViewGroup viewGroup = ((ViewGroup) rootView.getParent());
			if (viewGroup != null) {
				viewGroup.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}

	/**
	 * Builds one wheel picker, adds it to the given panel and stores it in checkInPicker or
	 * checkOutPicker according to the flag.
	 */
	private void initPicker(boolean checkIn, LinearLayout layout) {

		View view = LayoutInflater.from(mainActivity).inflate(
				R.layout.timepicker, null);
		CalendarTimePicker picker = new CalendarTimePicker(view, true, true);

		if (checkIn) {
			checkInPicker = picker;
		} else {
			checkOutPicker = picker;
		}

		picker.wheelHeight = App.SCREEN_HEIGHT;
		// Defaults of 09:00 and 18:00 apply when no slot was handed in.
		int checkInHour = 9;
		int checkInMinute = 0;
		int checkOutHour = 18;
		int checkOutMinute = 0;
		if (timeConfig != null) {

			// Both times are computed on every call though only one is used; hour and minute are
			// read in the GMT+08:00 zone whatever the device zone is.
			Calendar inTime = DateUtil.fromSecondOfDay(timeConfig.startTime);
			inTime.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			checkInHour = inTime.get(Calendar.HOUR_OF_DAY);
			checkInMinute = inTime.get(Calendar.MINUTE);

			Calendar outTime = DateUtil.fromSecondOfDay(timeConfig.endTime);
			outTime.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));

			checkOutHour = outTime.get(Calendar.HOUR_OF_DAY);
			checkOutMinute = outTime.get(Calendar.MINUTE);
		}

		// The picker gets today's date from the device calendar with the chosen hour and minute
		// and seconds set to zero.
		Calendar now = Calendar.getInstance();
		if (checkIn) {
			now.set(Calendar.HOUR_OF_DAY, checkInHour);
			now.set(Calendar.MINUTE, checkInMinute);
			now.set(Calendar.SECOND, 0);
		} else {
			now.set(Calendar.HOUR_OF_DAY, checkOutHour);
			now.set(Calendar.MINUTE, checkOutMinute);
			now.set(Calendar.SECOND, 0);
		}

		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DAY_OF_MONTH);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int min = now.get(Calendar.MINUTE);

		picker.setWholeDate(true, year, month, day, hour, min);
		layout.addView(view);

	}

	/**
	 * Reads only timeConfig, not the pickers, so timeConfig must be non-null and already hold the
	 * times to send.
	 */
	final void saveTime() {

		CSESecureAttendanceTimeUpdate req = new CSESecureAttendanceTimeUpdate();
		req.comInput = DeviceInfo.getInstance().commonInput;
		req.vAttendanceTimeInfo = new ArrayList<AttendanceTimeInfo>();

		AttendanceTimeInfo info = new AttendanceTimeInfo();
		// breakStart goes out as attendtimeid, tying the update to the entry loaded or saved
		// earlier; DefaultFlag is set to 1 on the single entry sent.
		info.attendtimeid = timeConfig.breakStart;
		info.ontime = timeConfig.startTime;
		info.offtime = timeConfig.endTime;
		info.DefaultFlag = 1;
		req.vAttendanceTimeInfo.add(info);

		SCESecureAttendanceTimeUpdate rsp = new SCESecureAttendanceTimeUpdate();
		SharkQueue engine = PELMELIXContextInternal.getSharkQueue();
		timeRequest = new SharkCallback(this, req);
		// Sends command 9413; the reply returns through handleResult, matched by the timeRequest
		// stored here.
		engine.sendShark(9413,
				req, rsp, PushManager.maxNoticeCount, timeRequest,
				3000L);
	}

	@Override
	public void handleResult(CallbackResult result) {

		// Only the reply for the current timeRequest instance is handled.
		if (result.callbackHolder == timeRequest) {
			SCESecureAttendanceTimeUpdate rsp = (SCESecureAttendanceTimeUpdate) result.response;
			ReturnValue retVal = (rsp == null ? null : rsp.retVal);

			if (RespondUtil.parseResult(result.subCommand, retVal).success) {
				// The first returned id replaces breakStart, so a later saveTime sends that id.
				if (timeConfig != null && rsp.vattendtimeid != null
						&& rsp.vattendtimeid.size() > 0) {

					timeConfig.breakStart = (Integer) rsp.vattendtimeid.get(0);
				}

				TipsToast.showToast(mainActivity, 0, "打卡地点设置成功", Gravity.TOP, 3000);
				// On success the page is rebuilt as a top-content frame of three pages: the
				// container, the nav bar titled with the app-name string, and the timeline as
				// content.
				FrameSpec frame = new FrameSpec(FrameType.Topcontent, 0,
						false, null);

				ClassPage target = new ClassPage(FragmentTopcontent.class);
				frame.add(new HidePageOption(target, null,
						FragmentId.Topcontent, null));

				target = new ClassPage(WifiAttendTopNav.class);
				frame.add(new HidePageOption(target,
						R.string.wifi_attendance_app_name,
						FragmentId.TopcontentTop, null));

				target = new ClassPage(FragmentAppWifiAttendTimeLine.class);
				frame.add(new HidePageOption(target, null,
						FragmentId.TopcontentContent, null));

				AppInfo.getMainActivity().act(frame);

			} else {
				// On failure the screen stays open and the toast appends the parsed error message.
				ErrorInfo info = SharkErrorUtil.parseResponse(result);
				TipsToast.showToast(mainActivity, 0, "设置失败" + info.message,
						Gravity.TOP, 3000);
			}
		}
	}

}
