/*
 * Shows the saved check-in and check-out times. The first inflation asks the server for the
 * attendance-time list; handleResult turns the first entry into a DailyTimeSlot and shows both
 * times as HH:mm, puts a placeholder text in both fields when the list is empty, and on failure
 * leaves the loading panel showing the error message. onDataReceived also accepts a HashMap
 * holding a slot under "wifiTimeSetContextKey", the key FragmentAppWifiAttendTimeSet.createFrame
 * uses, and redraws from it.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfo;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeGet;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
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
import ralmevel.view.view.CommonLoadingView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppWifiAttendTimeView extends BaseFragment
{
    TextView confirmButton;
    /**
     * Filled either from the server reply or from onDataReceived; whichever arrives last decides
     * what is shown.
     */
    DailyTimeSlot attendTimeData;
    private TextView checkInText, checkOutText;
    private AttendTimeClickListener clickListener;
    private CommonLoadingView loadingView;
    LinearLayout backPanel;
    private SharkCallback sharkCallback;

    @Override
    public void onDataReceived(Object data)
    {
        if (data == null)
            return;
        // Anything other than a non-empty HashMap is ignored; the generic cast is unchecked.
        HashMap<String, Object> context = null;
        if (data instanceof HashMap)
            context = (HashMap<String, Object>) data;
        if (context == null || context.isEmpty())
            return;
        attendTimeData = (DailyTimeSlot) context.get("wifiTimeSetContextKey");
        // refreshTimeText writes into checkInText and checkOutText, so this path needs the view to
        // have been created first.
        refreshTimeText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppWifiAttendance.class, "view==" + rootView);
        // The request is sent only on first inflation; a recreated view keeps the texts already
        // shown.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_app_wifiattend_timeview, null, false);
            clickListener = new AttendTimeClickListener(this);
            confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
            backPanel = (LinearLayout) rootView.findViewById(R.id.framgent_topcontent_back);
            confirmButton.setOnClickListener(clickListener);
            backPanel.setOnClickListener(clickListener);
            checkInText = (TextView) rootView.findViewById(R.id.wifi_attend_checkintime);
            checkOutText = (TextView) rootView.findViewById(R.id.wifi_attend_checkouttime);
            requestTimeInfo();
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

    private void requestTimeInfo()
    {
        CSESecureAttendanceTimeGet request = new CSESecureAttendanceTimeGet();
        request.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureAttendanceTimeGet response = new SCESecureAttendanceTimeGet();
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        // Stored so handleResult acts only on the reply to this request; a new request replaces
        // it.
        sharkCallback = new SharkCallback(this, request);
        sharkQueue.sendShark(9423, request, response, PushManager.maxNoticeCount, sharkCallback , 3000L);

    }

    /**
     * Stops the spinner and shows the message; the panel stays visible because showContent is not
     * called on this path.
     */
    private void showLoadingError(String errorMessage)
    {
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loadingpanel);
        loadingView.setLoading(false);
        loadingView.setMessage(errorMessage);
    }


    private void refreshTimeText()
    {
        // SimpleDateFormat is given no zone, so both times are formatted in the device's default
        // time zone.
        Calendar checkInTime = DateUtil.fromSecondOfDay(attendTimeData.startTime);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        checkInText.setText(formatter.format(checkInTime.getTime()));
        Calendar checkOutCal = DateUtil.fromSecondOfDay(attendTimeData.endTime);
        checkOutText.setText(formatter.format(checkOutCal.getTime()));
    }
    @Override
    public void handleResult(CallbackResult callbackResult)
    {
        if (callbackResult.callbackHolder == sharkCallback)
        {
            SCESecureAttendanceTimeGet response = (SCESecureAttendanceTimeGet)callbackResult.response;
            ReturnValue value = (response == null ? null : response.retVal);
            if (RespondUtil.parseResult(Integer.valueOf(callbackResult.subCommand), value).success)
            {
                // Content is revealed on any successful reply, including one with an empty list.
                showContent();
                if (response.vattendancetimeinfo != null && response.vattendancetimeinfo.size() > 0)
                {
                    // A fresh slot replaces any earlier one; only the first entry is read, and its
                    // attendtimeid is stored in breakStart, the field
                    // FragmentAppWifiAttendTimeSet.sendTimeUpdate sends back.
                    attendTimeData = new DailyTimeSlot();
                    attendTimeData.startTime = ((AttendanceTimeInfo) response.vattendancetimeinfo.get(0)).ontime;
                    attendTimeData.endTime = ((AttendanceTimeInfo) response.vattendancetimeinfo.get(0)).offtime;
                    attendTimeData.breakStart = ((AttendanceTimeInfo) response.vattendancetimeinfo.get(0)).attendtimeid;
                    refreshTimeText();
                }
                else
                {
                    // With no saved times both fields get the same placeholder text.
                    checkInText.setText("\u5f00\u59cb\u8bbe\u5b9a\u5427");
                    checkOutText.setText("\u5f00\u59cb\u8bbe\u5b9a\u5427");
                }

            }
            else
            {
            ErrorInfo info = SharkErrorUtil.parseResponse(callbackResult);
            showLoadingError(info.message);
            }
        }
    }

    private void showContent()
    {
        // Looked up again on each call rather than cached at inflation.
        loadingView = (CommonLoadingView) rootView.findViewById(R.id.loadingpanel);
        confirmButton.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }
}
