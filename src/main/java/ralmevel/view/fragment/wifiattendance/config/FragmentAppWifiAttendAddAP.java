/*
 * Handles the first step of adding an attendance place. It scans nearby Wi-Fi, ticks up to ten
 * access points and names the place after the current SSID. onCreateView scans only when no config
 * was handed in and shows how many access points are ticked. onResume requests the saved
 * attendance time until one is cached in timeConfig and registers this fragment for node-update
 * replies. handleResult fills timeConfig from the matched time reply, or falls back to fixed
 * values when the server has none. A non-error reply in onResult opens
 * FragmentAppWifiAttendConfTime with timeConfig as its data.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.AttendanceTimeInfo;
import com.tencent.esecureshark.MESecure.CSESecureAttendanceTimeGet;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceTimeGet;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.DailyTimeSlot;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.data.WifiAp;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.CommonLoadingView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentAppWifiAttendAddAP extends BaseFragment implements
		ResultCallback {

	private TextView nextButton;
	private TextView helpButton;
	private TextView addApButton;
	EditText wifiNameEdit;
	AttendanceManager attendanceManager;
	private WifiManager wifiManager;
	AttendConfig attendInfo;
	CommonLoadingView loadingView;

	private DailyTimeSlot timeConfig;

	private ImageView backButton;

	private SharkCallback timeRequest;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// scanWifi must run before the selected-count loop because it creates attendInfo. A config
		// handed back through onDataReceived (the AP list's ticks) is kept.
		if (attendInfo == null) {
			scanWifi();
		}

		View rootView = inflater.inflate(
				R.layout.fragment_app_wifi_attend_add_ap, container, false);
		wifiNameEdit = (EditText) rootView.findViewById(R.id.wifi_name);
		// The field shows the current SSID even when a handed-in config carries another name.
		wifiNameEdit.setText(UserSession.getInstance().currentSsid);

		backButton = (ImageView) rootView
				.findViewById(R.id.framgent_topcontent_back);
		backButton.setOnClickListener(new AddApBackClick(this));

		addApButton = (TextView) rootView.findViewById(R.id.wifi_ap_add_button);

		// Counts the ticked entries. Example: a fresh scan of 13 access points ticks 10, so the
		// text shows 10.
		int apCount = 0;
		for (WifiAp wifiApInfo : (List<WifiAp>) attendInfo.apInfos) {
			if (wifiApInfo.isSelected) {
				apCount++;
			}
		}

		addApButton.setText(MessageFormat.format(
				"已将附近 {0} 个WiFi设为打卡区域",
				apCount));

		addApButton.setOnClickListener(new AddApListClick(this));

		nextButton = (TextView) rootView
				.findViewById(R.id.app_wifiattend_add_ap_next);
		nextButton.setOnClickListener(new AddApSaveClick(this));

		loadingView = (CommonLoadingView) rootView
				.findViewById(R.id.loading_view);

		helpButton = (TextView) rootView.findViewById(R.id.wifi_help);
		helpButton.setOnClickListener(new AddApTipClick(this));

		return rootView;
	}

	private void scanWifi() {

		// A new config replaces any previous one even when the scan yields nothing; its fields are
		// filled only when scan results are non-null.
		attendInfo = new AttendConfig();
		wifiManager = (WifiManager) mainActivity
				.getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();
		List<ScanResult> scanedList = wifiManager.getScanResults();
		if (scanedList != null) {
			attendInfo.apInfos = new ArrayList();
			attendInfo.nameDirty = false;
			attendInfo.deleteFlag = false;
			attendInfo.noteId = 0;
			attendInfo.name = UserSession.getInstance().currentSsid;
			WifiAp[] infos = new WifiAp[scanedList.size()];
			for (int j = 0; j < infos.length; j++) {
				infos[j] = WifiAp.fromScanResultSelected(scanedList.get(j), true);
			}

			Arrays.sort(infos);
			/* preselect the first ten access points in sort order */
			int count = 0;
			for (int j = 0; j < infos.length; j++) {
				WifiAp info = infos[j];
				// Every result is appended with no duplicate check, and the first ten in sort
				// order are ticked. Example: 13 results give 13 entries, 10 ticked and 3 not.
				if (count < 10) {
					info.isSelected = true;
					count++;
				} else {
					info.isSelected = false;
				}
				attendInfo.apInfos.add(info);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A failed request leaves timeConfig null, so the next resume asks again; once cached, no
		// request is sent.
		if (timeConfig == null) {
			loadingView.setVisibility(View.VISIBLE);
			requestAttendTime();
		} else {
			loadingView.setVisibility(View.GONE);
		}

		// The manager is replaced on each resume, and its node-update replies reach onResult.
		attendanceManager = AttendanceManager.withNodeUpdateListener(this);
	}

	/**
	 * Sends the time query as command 9423; the reply comes back through handleResult, matched by
	 * the timeRequest object stored here.
	 */
	private void requestAttendTime() {
		CSESecureAttendanceTimeGet req = new CSESecureAttendanceTimeGet();
		req.comInput = DeviceInfo.getInstance().commonInput;

		SCESecureAttendanceTimeGet rsp = new SCESecureAttendanceTimeGet();
		SharkQueue engine = PELMELIXContextInternal.getSharkQueue();
		timeRequest = new SharkCallback(this, req);
		engine.sendShark(9423,
				req, rsp, PushManager.maxNoticeCount, timeRequest,
				3000L);
	}

	@Override
	public void handleResult(CallbackResult result) {

		// Only the reply whose holder is the current timeRequest instance is handled; all others
		// are ignored.
		if (result.callbackHolder == timeRequest) {
			SCESecureAttendanceTimeGet rsp = (SCESecureAttendanceTimeGet) result.response;
			ReturnValue retVal = (rsp == null ? null : rsp.retVal);

			if (RespondUtil.parseResult(result.subCommand, retVal).success) {

				loadingView.setVisibility(View.GONE);
				timeConfig = new DailyTimeSlot();

				if (rsp.vattendancetimeinfo != null
						&& rsp.vattendancetimeinfo.size() > 0) {

					// Only the first server entry is used; its attendtimeid is kept in breakStart
					// so the time screen can send it back as the entry id.
					timeConfig.startTime = ((AttendanceTimeInfo) rsp.vattendancetimeinfo.get(0)).ontime;
					timeConfig.endTime = ((AttendanceTimeInfo) rsp.vattendancetimeinfo.get(0)).offtime;
					timeConfig.breakStart = ((AttendanceTimeInfo) rsp.vattendancetimeinfo.get(0)).attendtimeid;
				} else {
					// With no saved entry, 3600 and 36000 are used, and breakStart is left unset;
					// the time screen reads these values through DateUtil.fromSecondOfDay.
					timeConfig.startTime = 3600;
					timeConfig.endTime = 3600 * 10;
				}

			} else {
				// On failure timeConfig stays null and the loading view stays up with the parsed
				// message.
				ErrorInfo info = SharkErrorUtil.parseResponse(result);
				loadingView.setLoading(false);
				loadingView.setMessage(info.message);
			}
		}
	}

	@Override
	public void onDataReceived(Object data) {
		if (data != null && data instanceof AttendConfig) {
			attendInfo = (AttendConfig) data;
		}
	}

	@Override
	public void onResult(Object obj) {

		if (obj != null) {
			if (obj instanceof CallbackResult) {
				ErrorInfo info = SharkErrorUtil
						.parseResponse((CallbackResult) (obj));
				loadingView.setLoading(false);
				loadingView.setMessage(info.message);
			} else {
				// Any non-error reply opens the time screen fullscreen, handing over timeConfig as
				// it stands.
				loadingView.setVisibility(View.GONE);
				FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, false,
						null);
				ClassPage target = new ClassPage(
						FragmentAppWifiAttendConfTime.class);
				frame.add(new HidePageOption(target, timeConfig,
						FragmentId.Fullscreen, null));
				mainActivity.act(frame);
			}
		}
	}

}
