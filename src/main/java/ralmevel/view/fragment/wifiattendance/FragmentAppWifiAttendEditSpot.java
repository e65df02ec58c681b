/*
 * Edits one attendance spot (an AttendConfig) shown in a ListView, adds scanned Wi-Fi BSSIDs to
 * it, and reports the outcome of a node update. onDataReceived accepts either an AttendConfig,
 * which replaces the list with that single selected spot, or a map whose wifiApSetContextKey list
 * is added to the spot at spotIndex. A map that arrives before the list exists stays in
 * pendingWifiAps and is replayed by onCreateView. createFrame returns the first spot under
 * wifiSpotSetContextkey when confirmed. onResult cancels progressDialog3 in every branch, and goes
 * back only after a non-zero attendnoteid.
 */
package ralmevel.view.fragment.wifiattendance;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SCESecureAttendanceNodeUpdate;

import ralmevel.model.data.AttendConfig;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.WifiApInfo;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentAppWifiAttendEditSpot extends BaseFragment implements
		ResultCallback {

	private ListView spotList;
	private SpotListAdapter spotAdapter;
	private EditSpotClickListener confirmListener;
	TextView cancelButton;
	TextView confirmButton;
	TextView okButton;
	List spots;
	private List pendingWifiAps;
	Dialog progressDialog3;
	int spotIndex;

	AttendanceManager dbLoader;

	@Override
	public void onDataReceived(Object data) {
		if (data != null) {
			if (data instanceof HashMap) {
				HashMap<String, List> hashSet = (HashMap<String, List>) data;
				if (hashSet == null || hashSet.isEmpty()) {
					return;
				}
				// kept until a spot is selected and the spot list exists
				pendingWifiAps = hashSet.get("wifiApSetContextKey");
				if (pendingWifiAps == null || pendingWifiAps.size() <= 0
						|| spotIndex < 0 || spots == null) {
					return;
				}
				// Each BSSID is appended to the spot at spotIndex, and its wifiMacs list is
				// created on first use. No duplicate check is made, so sending the same AP twice
				// adds its BSSID twice.
				for (WifiApInfo info : (List<WifiApInfo>) pendingWifiAps) {
					if (((AttendConfig) spots.get(spotIndex)).wifiMacs == null) {
						((AttendConfig) spots.get(spotIndex)).wifiMacs = new ArrayList<String>();
					}
					((AttendConfig) spots.get(spotIndex)).wifiMacs.add(info.getBssid());
				}
				// The spot is marked selected only when it already has a positive noteId.
				if (((AttendConfig) spots.get(spotIndex)).noteId > 0) {
					((AttendConfig) spots.get(spotIndex)).selected = true;
				}
				spotAdapter.notifyDataSetChanged();
				// Clearing the pending list stops onCreateView from replaying, and so re-adding,
				// the same BSSIDs.
				pendingWifiAps = null;
			}

			// An AttendConfig replaces the whole list with that one spot, marked selected.
			// spotIndex is not changed.
			if (data instanceof AttendConfig) {
				if (spots == null) {
					spots = new ArrayList();
				}
				AttendConfig spot = (AttendConfig) data;
				spot.selected = true;
				spots.clear();
				spots.add(spot);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A reused view is detached and returned without reinflating, so spots and the adapter are
		// kept.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeViewInLayout(rootView);
			}
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_newspot,
				null, false);
		this.inflater = inflater;
		spotAdapter = new SpotListAdapter(this);
		spotList = (ListView) rootView.findViewById(android.R.id.list);
		spotList.setAdapter(spotAdapter);
		confirmListener = new EditSpotClickListener(this);
		confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
		cancelButton = (TextView) rootView.findViewById(R.id.app_cmd_cancel);
		confirmButton.setOnClickListener(confirmListener);
		cancelButton.setOnClickListener(confirmListener);

		// A fresh placeholder spot with index 0 is created only when no AttendConfig arrived
		// before the view was built.
		if (spots == null) {
			spots = new ArrayList();
			spots.add(createNewSpot());
		}
		// Replays BSSIDs that arrived earlier, through the same path as a live delivery. This
		// needs spots to be set first, which the step above ensures.
		if (pendingWifiAps != null) {
			HashMap<String, List> pending = new HashMap<String, List>();
			pending.put("wifiApSetContextKey", pendingWifiAps);
			onDataReceived(pending);
		}
		spotAdapter.notifyDataSetChanged();

		return rootView;
	}

	LayoutInflater inflater;

	@Override
	public ralmevel.controller.frame.FragmentResult createFrame() {
		// Returns null unless confirm was chosen and at least one spot exists. Only the first spot
		// is ever returned.
		return spots != null && spots.size() > 0 && okButton == confirmButton ? new ralmevel.controller.frame.FragmentResult(
				true, "wifiSpotSetContextkey", spots.get(0))
				: null;
	}

	/**
	 * The new spot's index is the current list size, so the first spot made for a null list gets
	 * index 0. It starts with an empty MAC list and an empty note, and is flagged isNew.
	 */
	private AttendConfig createNewSpot() {
		int count = spots == null ? 0 : spots.size();
		AttendConfig spot = new AttendConfig();

		spot.wifiMacs = new ArrayList();
		spot.note = "";
		spot.title = "打卡地点";
		spot.index = count;
		spot.isNew = true;
		return spot;
	}

	/**
	 * Requires progressDialog3 to be non-null, because it is cancelled before the toast.
	 */
	private void showUpdateFailed() {
		progressDialog3.cancel();
		TipsToast.showToast(getActivity(), 0,
				R.string.app_wifiattend_tipupdatefailed, Gravity.TOP,
				3000L);
	}

	/**
	 * Three response kinds are handled: null, which counts as a failure; a CallbackResult, which
	 * shows a toast only when its subCommand is non-zero; and a node-update response from the
	 * server.
	 */
	@Override
	public void onResult(Object response) {
		if (response == null) {
			showUpdateFailed();
		} else if (response instanceof CallbackResult) {
			CallbackResult result = (CallbackResult) response;
			progressDialog3.cancel();
			if (result.subCommand != 0) {
				ErrorInfo errorinfo = SharkErrorUtil.parseResponse(result);
				TipsToast.showToast(getActivity(), 0,
						errorinfo.message, Gravity.TOP, 3000L);
			}
		} else {
			SCESecureAttendanceNodeUpdate resonseData = (SCESecureAttendanceNodeUpdate) response;
			// A null retVal or an attendnoteid of 0 is treated as a failed update.
			if (resonseData.retVal == null || resonseData.attendnoteid == 0) {
				showUpdateFailed();
			} else {
				// The new note id is written back only when the list holds exactly one spot.
				if (spots != null && spots.size() == 1) {
					((AttendConfig) spots.get(0)).noteId = resonseData.attendnoteid;
				}
				progressDialog3.cancel();
				TipsToast.showToast(getActivity(), 0,
						R.string.app_wifiattend_tipupdatesucceed, Gravity.TOP,
						3000L);
				mainActivity.back();
			}
		}
	}
}
