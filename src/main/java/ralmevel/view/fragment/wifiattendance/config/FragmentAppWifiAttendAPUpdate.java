/*
 * Lists the saved attendance places and keeps that list in step with server replies. Building the
 * view shows the loading view, hides the add button and asks AttendanceManager for the node list.
 * That list comes back to onResult and replaces apListState. A node-update reply with ret 0
 * removes the entry whose noteId matches. If attendInfo holds a pending config, the same reply
 * adds it under the returned id and clears attendInfo. Failures arrive as a CallbackResult and
 * only change the loading view's message; scanWifiList separately builds a deduplicated access
 * point list with the first ten ticked.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeUpdate;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.WifiAp;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.CommonLoadingView;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * update ap
 */
public class FragmentAppWifiAttendAPUpdate extends BaseFragment implements
		ResultCallback {

	private TextView cancelButton;
	TextView addButton;
	private TextView helpButton;
	CommonLoadingView loadingView;

	AttendanceManager attendanceManager;
	ApListState apListState;

	private ApUpdateAdapter apAdapter;

	AttendConfig attendInfo;
	private ListView wifiListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(
				R.layout.fragment_app_wifi_attend_update_ap, container, false);

		helpButton = (TextView) rootview.findViewById(R.id.wifi_help);
		helpButton.setOnClickListener(new SignalTipClickListener(this));

		cancelButton = (TextView) rootview
				.findViewById(R.id.app_wifiattend_cancel);
		cancelButton
				.setOnClickListener(new TimeLineClickListener(this));

		addButton = (TextView) rootview.findViewById(R.id.app_wifiattend_add);
		addButton.setOnClickListener(new AddAttendTimeClickListener(this));

		wifiListView = (ListView) rootview.findViewById(R.id.wifi_spot_list);
		// Empty until the node list reply replaces it in onResult.
		apListState = new ApListState();

		loadingView = (CommonLoadingView) rootview
				.findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.GONE);

		/* request */
		attendanceManager = AttendanceManager.withNodeListener(this);
		attendanceManager.requestNodeGet(PushManager.maxNoticeCount);

		return rootview;
	}

	/**
	 * Returns a new list on every call and leaves attendInfo and apListState untouched.
	 */
	final List scanWifiList() {
		List S = new ArrayList();
		WifiManager wifiManager = (WifiManager) mainActivity
				.getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();
		List<ScanResult> scanedList = wifiManager.getScanResults();
		if (scanedList != null) {
			WifiAp[] infos = new WifiAp[scanedList.size()];
			for (int j = 0; j < infos.length; j++) {
				infos[j] = WifiAp.fromScanResultSelected(scanedList.get(j), true);
			}

			Arrays.sort(infos);
			/* preselect the first ten access points in sort order */
			int count = 0;
			for (int j = 0; j < infos.length; j++) {
				WifiAp info = infos[j];
				// Deduplication uses WifiAp equality, and a skipped duplicate does not use up one
				// of the ten ticks. Example: 14 results containing 2 equal pairs give 12 entries,
				// with the first 10 ticked and the last 2 not.
				if (!S.contains(info)) {
					if (count < 10) {
						info.isSelected = true;
						count++;
					} else {
						info.isSelected = false;
					}
					S.add(info);
				}
			}
		}

		return S;
	}

	@Override
	public void onResume() {
		super.onResume();

		apAdapter = new ApUpdateAdapter(this);
		wifiListView.setAdapter(apAdapter);
	}

	@Override
	public void onResult(Object obj) {

		if (obj != null) {

			if (obj instanceof CallbackResult) {
				ErrorInfo info = SharkErrorUtil
						.parseResponse((CallbackResult) (obj));
				// On failure the loading view stays on screen with loading off and the parsed
				// message, and the add button stays hidden.
				loadingView.setLoading(false);
				loadingView.setMessage(info.message);
			} else {

				if (obj instanceof SCESecureAttendanceNodeUpdate) {

					loadingView.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);

					SCESecureAttendanceNodeUpdate rsp = (SCESecureAttendanceNodeUpdate) obj;
					// Only ret 0 changes the list; any other value just hides the loading view and
					// shows the add button.
					if (rsp.retVal.ret == 0 ) {
						for (AttendConfig info : (List<AttendConfig>) apListState.items) {
							if (info.noteId == rsp.attendnoteid) {
								// The remove inside the for-each is followed at once by break, so
								// the iterator never advances after the change and no
								// ConcurrentModificationException is thrown.
								apListState.items.remove(info);
								TipsToast.showToast(getActivity(), 0, "删除成功",
										Gravity.TOP, 3000);
								break;
							}
						}

						// A matching noteId is dropped first, then a pending attendInfo is stored
						// under the returned id. The new entry shares attendInfo's apInfos list
						// rather than copying it.
						if (attendInfo != null) {
							AttendConfig info = new AttendConfig();
							info.noteId = rsp.attendnoteid;
							info.name = attendInfo.name;
							info.apInfos = attendInfo.apInfos;
							apListState.items.add(info);
							attendInfo = null;

							TipsToast.showToast(getActivity(), 0,
									"添加打卡地点成功", Gravity.TOP, 3000);
						}
						apAdapter.notifyDataSetChanged();
					}
				}
				
				if (obj instanceof List) {

					loadingView.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);

					List items = (List) obj;

					// The reply replaces the whole state, so earlier entries and selection are
					// discarded; each item is cast to AttendConfig and any other type throws.
					apListState = new ApListState();
					for (Object item : items) {
						apListState.items.add((AttendConfig) item);
					}

					apAdapter.notifyDataSetChanged();
				}
			}
		}
	}

}
