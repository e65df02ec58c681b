/*
 * Shows the nearby Wi-Fi access points for one attendance place so their ticks can be edited, with
 * an optional name field. The caller must hand in data through onDataReceived before the view is
 * built. A single AttendConfig shows its list with the name field hidden. An ApListState picks the
 * config at selectedIndex, shows the name field and merges a fresh scan into that config's
 * apInfos. onResume binds a new WifiScanAdapter each time; replies reach onResult, where a
 * CallbackResult is shown as an error and any other non-null reply opens
 * FragmentAppWifiAttendAPUpdate fullscreen.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.WifiAp;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.CommonLoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentAppWifiAttendAPList extends BaseFragment implements
		ResultCallback {

	private TextView cancelButton;
	private TextView addOkButton;
	private TextView helpButton;
	WifiManager wifiManager;
	EditText wifiNameEdit;

	AttendConfig attendInfo;
	/**
	 * Holds every result of the last non-null scan, in scan order and before sorting; it is
	 * cleared at the start of each such scan.
	 */
	List scannedList = new ArrayList();
	ApListState apSource;

	private WifiScanAdapter apAdapter;
	private ListView wifiListView;
	private CommonLoadingView loadingView;
	/**
	 * Read only in onCreateView, so it takes effect only if onDataReceived sets it before the view
	 * is built.
	 */
	private boolean showNameEdit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(
				R.layout.fragment_app_wifi_attend_ap_list, container, false);

		wifiListView = (ListView) rootview.findViewById(R.id.wifi_list);

		loadingView = (CommonLoadingView) rootview
				.findViewById(R.id.loading_view);
		loadingView.setVisibility(View.GONE);

		cancelButton = (TextView) rootview
				.findViewById(R.id.app_wifiattend_cancel);
		cancelButton.setOnClickListener(new ApListClickListener(this));

		addOkButton = (TextView) rootview
				.findViewById(R.id.app_wifiattend_add_ap_ok);
		addOkButton.setOnClickListener(new ApNameConfirmListener(this));

		LinearLayout nameEditLayout = (LinearLayout) rootview
				.findViewById(R.id.wifi_name_edit_layout);
		wifiNameEdit = (EditText) rootview.findViewById(R.id.wifi_name);
		// Precondition: onDataReceived has already supplied attendInfo, since the name is read
		// from it here.
		wifiNameEdit.setText(attendInfo.name);

		if (showNameEdit) {
			nameEditLayout.setVisibility(View.VISIBLE);
		} else {
			nameEditLayout.setVisibility(View.GONE);
		}

		helpButton = (TextView) rootview.findViewById(R.id.wifi_help);
		helpButton.setOnClickListener(new MacTipClickListener(this));

		return rootview;
	}

	/* accepts either a single config or a source list with a selected entry */
	@Override
	public void onDataReceived(Object data) {

		if (data != null) {
			if (data instanceof AttendConfig) {
				attendInfo = (AttendConfig) data;
				showNameEdit = false;
			}

			if (data instanceof ApListState) {
				apSource = (ApListState) data;
				// selectedIndex must be a valid index into items, otherwise get throws.
				attendInfo = (AttendConfig) apSource.items
						.get(apSource.selectedIndex);
				showNameEdit = true;
				scanWifi();
			}
		}
	}

	private void scanWifi() {

		wifiManager = (WifiManager) mainActivity
				.getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();
		// getScanResults returns the results the system already holds, which may predate the
		// startScan just issued; a null result leaves both lists untouched.
		List<ScanResult> scanedList = wifiManager.getScanResults();
		if (scanedList != null) {
			scannedList.clear();
			if (attendInfo != null) {
				WifiAp[] infos = new WifiAp[scanedList.size()];
				for (int j = 0; j < infos.length; j++) {
					infos[j] = WifiAp.fromScanResultSelected(scanedList.get(j),
							true);
					scannedList.add(infos[j]);
				}

				// Sorting uses WifiAp's natural order, so scannedList keeps scan order while the
				// merge below walks the sorted copy.
				Arrays.sort(infos);
				int count = 0;
				for (int j = 0; j < infos.length; j++) {
					WifiAp info = infos[j];
					// contains relies on WifiAp equality, so access points the config already has
					// keep their tick, while new ones are appended unticked at the end in sorted
					// order.
					if (!attendInfo.apInfos.contains(info)) {
						if (count < 10) {
							info.isSelected = false;
							count++;
						} else {
							info.isSelected = false;
						}
						attendInfo.apInfos.add(info);
					}
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A fresh adapter is created and bound on each resume, after any merge done in
		// onDataReceived.
		apAdapter = new WifiScanAdapter(this);
		wifiListView.setAdapter(apAdapter);
		apAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResult(Object obj) {

		if (obj != null) {

			if (obj instanceof CallbackResult) {
				// A CallbackResult means the request failed: the loading view is shown with
				// loading turned off and the parsed message.
				ErrorInfo info = SharkErrorUtil
						.parseResponse((CallbackResult) (obj));
				loadingView.setVisibility(View.VISIBLE);
				loadingView.setLoading(false);
				loadingView.setMessage(info.message);
			} else {
				loadingView.setVisibility(View.GONE);
				// Any other non-null reply counts as success and opens the update screen
				// fullscreen with no data.
				FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, false,
						null);
				ClassPage target = new ClassPage(
						FragmentAppWifiAttendAPUpdate.class);
				frame.add(new HidePageOption(target, null,
						FragmentId.Fullscreen, null));
				mainActivity.act(frame);
			}
		}
	}

}
