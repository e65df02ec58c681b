/*
 * Lets the user set check-in and check-out times on two wheel pickers and sends the resulting slot
 * to the server as an attendance-time update. onDataReceived must deliver a DailyTimeSlot before
 * the view is first created for the pickers to start at its times; without one they start at 9:00
 * and 18:00. sendTimeUpdate posts the slot through the shared network queue, and handleResult
 * matches the reply by the stored callback, copies any returned id back into the slot, shows a
 * toast and goes back on success. createFrame hands the same slot on under
 * "wifiTimeSetContextKey".
 */
package ralmevel.view.fragment.wifiattendance;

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

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.DateUtil;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.calendartimepicker.CalendarTimePicker;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppWifiAttendTimeSet extends BaseFragment
{
    /**
     * Shared by the picker setup, the update request and createFrame; it stays null until
     * onDataReceived gets non-null data.
     */
    DailyTimeSlot attendTimeData;
    CalendarTimePicker checkInPicker, checkOutPicker;
    TextView confirmButton, cancelButton;
    private TimeSetClickListener clickListener;
    private LinearLayout checkInTimePanel, checkOutTimePanel;
    private SharkCallback sharkCallback;

    @Override
    public void onDataReceived(Object data)
    {
        // Null data keeps any earlier slot. Any object that is not a DailyTimeSlot throws
        // ClassCastException on this cast.
        if (data != null)
        {
            attendTimeData = (DailyTimeSlot) data;
        }
    }

    @Override
    public FragmentArgs createFrame()
    {
        // With no slot no frame arguments are built; otherwise the slot goes under the key that
        // FragmentAppWifiAttendTimeView.onDataReceived reads from its HashMap.
        if (attendTimeData == null)
        {
            return null;
        }
        else
        {
            return new FragmentArgs(true, "wifiTimeSetContextKey", attendTimeData);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppWifiAttendance.class, "view==" + rootView);
        // The root view outlives view recreation: listeners and pickers are set up on first
        // inflation only, and later calls just detach it from its old parent, since a view that
        // still has a parent cannot be attached to another.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_app_wifiattend_timeset, null, false);
            clickListener = new TimeSetClickListener(this);
            confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
            cancelButton = (TextView) rootView.findViewById(R.id.app_cmd_cancel);
            confirmButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            checkInTimePanel = (LinearLayout) rootView.findViewById(R.id.wifiattend_checkintimepanel);
            checkOutTimePanel = (LinearLayout) rootView.findViewById(R.id.wifiattend_checkouttimepanel);
            // Each call adds a new picker layout to its panel, so it must run once per panel,
            // which the null check above guarantees.
            initTimePicker(true, checkInTimePanel);
            initTimePicker(false, checkOutTimePanel);
        }
        else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }

    private void initTimePicker(boolean isCheckin, LinearLayout panel)
    {

        View timepickerView = LayoutInflater.from(mainActivity).inflate(R.layout.timepicker, null);
        CalendarTimePicker  picker = new CalendarTimePicker(timepickerView, true, true);
        if (isCheckin)
        {
            checkInPicker = picker;
        }
        else
        {
            checkOutPicker = picker;
        }
        picker.wheelHeight = App.SCREEN_HEIGHT;
        int checkIn_h, checkIn_m, checkOut_h, check_Out_m;
        // Both the check-in and check-out pair are computed on every call, though only one pair is
        // used for this picker.
        if (attendTimeData != null)
        {
            // After setTimeZone the next get recomputes fields in the fixed GMT+08:00 zone, so an
            // instant at 01:30 UTC reads as hour 9, minute 30, whatever the device zone is.
            Calendar ontime = DateUtil.fromSecondOfDay(attendTimeData.startTime);
            ontime.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            checkIn_h = ontime.get(Calendar.HOUR_OF_DAY);
            checkIn_m = ontime.get(Calendar.MINUTE);
            Calendar offtime = DateUtil.fromSecondOfDay(attendTimeData.endTime);
            offtime.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            checkOut_h = offtime.get(Calendar.HOUR_OF_DAY);
            check_Out_m = offtime.get(Calendar.MINUTE);
        }
        else
        {
            // Fallback times used when no slot was received: check-in 9:00, check-out 18:00.
            checkIn_h = 9;
            checkIn_m = 0;
            checkOut_h = 18;
            check_Out_m = 0;
        }
        // The picker takes a full date, so today's date in the device zone is combined with the
        // chosen hour and minute; seconds are zeroed.
        Calendar present = Calendar.getInstance();
        if (isCheckin)
        {
            present.set(Calendar.HOUR_OF_DAY, checkIn_h);
            present.set(Calendar.MINUTE, checkIn_m);
            present.set(Calendar.SECOND, 0);
        }
        else
        {
            present.set(Calendar.HOUR_OF_DAY, checkOut_h);
            present.set(Calendar.MINUTE, check_Out_m);
            present.set(Calendar.SECOND, 0);
        }
        int g_year = present.get(Calendar.YEAR);
        int g_month= present.get(Calendar.MONTH);
        int day = present.get(Calendar.DAY_OF_MONTH);
        int hour_of_day = present.get(Calendar.HOUR_OF_DAY);
        int minute = present.get(Calendar.MINUTE);
        picker.setWholeDate(true,g_year, g_month, day, hour_of_day, minute);
        panel.addView(timepickerView);

    }

    /**
     * 发送考勤时间设置
     */
    final void sendTimeUpdate()
    {
        // Requires attendTimeData to be non-null, since it is dereferenced below. The request
        // sends whatever the slot currently holds, not the picker positions, as one
        // AttendanceTimeInfo with DefaultFlag 1.
        CSESecureAttendanceTimeUpdate request = new CSESecureAttendanceTimeUpdate();
        request.comInput = DeviceInfo.getInstance().commonInput;
        request.vAttendanceTimeInfo = new ArrayList<AttendanceTimeInfo>();
        AttendanceTimeInfo timeInfo = new AttendanceTimeInfo();
        // breakStart carries the attendance-time id: handleResult here and
        // FragmentAppWifiAttendTimeView.handleResult both fill it from the server's id field.
        timeInfo.attendtimeid = attendTimeData.breakStart;
        timeInfo.ontime = attendTimeData.startTime;
        timeInfo.offtime = attendTimeData.endTime;
        timeInfo.DefaultFlag = 1;
        request.vAttendanceTimeInfo.add(timeInfo);
        SCESecureAttendanceTimeUpdate response = new SCESecureAttendanceTimeUpdate();
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        // Kept in a field so handleResult can ignore results for other callbacks; a newer send
        // replaces it, so only the latest reply is acted on.
        sharkCallback = new SharkCallback(this, request);
        sharkQueue.sendShark(9413, request, response, PushManager.maxNoticeCount, sharkCallback , 3000L);

    }


    @Override
    public void handleResult(CallbackResult callbackResult)
    {
        if (callbackResult.callbackHolder == sharkCallback)
        {
            SCESecureAttendanceTimeUpdate response = (SCESecureAttendanceTimeUpdate)callbackResult.response;
            // A null response passes a null ReturnValue to RespondUtil.parseResult together with
            // the reply's subcommand.
            ReturnValue value = (response == null ? null : response.retVal);
            if (RespondUtil.parseResult(Integer.valueOf(callbackResult.subCommand), value).success)
            {
                if (attendTimeData != null)
                {
                    // Only the first returned id is kept; a null or empty list leaves the slot's
                    // previous id.
                    if (response.vattendtimeid != null && response.vattendtimeid.size() > 0)
                    {
                        attendTimeData.breakStart = (Integer) response.vattendtimeid.get(0);
                    }
                }
                TipsToast.showToast(getActivity(), 0, "\u6253\u5361\u65f6\u95f4\u8bbe\u7f6e\u6210\u529f", Gravity.TOP, 3000L);
                // Success shows a toast and leaves the screen; failure stays here and appends the
                // parsed error message to the toast text.
                mainActivity.back();
            }
            else
            {
                ErrorInfo errorInfo = SharkErrorUtil.parseResponse(callbackResult);
                TipsToast.showToast(getActivity(), 0, "\u8bbe\u7f6e\u5931\u8d25" + errorInfo.message, Gravity.TOP, 3000L);
            }

        }
    }



}
