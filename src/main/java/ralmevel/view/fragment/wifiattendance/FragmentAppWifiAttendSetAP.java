/*
 * Lists nearby Wi-Fi access points in a two-page ViewPager whose tab views are the two ids in
 * tabIds. onCreateView adds the AP ListView from initApList to the page list first (page 0), scans
 * Wi-Fi, then adds an empty placeholder View (page 1). scanWifi turns each ScanResult into a
 * WifiApInfo stored in scanResultList. createFrame returns the result field only when that list is
 * non-empty. At creation, tab 0 is both shown as current and highlighted.
 */
package ralmevel.view.fragment.wifiattendance;

import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.WifiApInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAppWifiAttendSetAP extends BaseFragment {
	private StaffListener2 clickListener;
	TextView confirmButton;
	TextView cancelButton;
	private ListView apListView;
	private ApListAdapter apAdapter;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private List pageViews;
	private View mineView;
	private WifiManager wifiManager;
	ralmevel.controller.frame.FragmentResult result;

	/**
	 * The position in this array is the page index used by highlightTab and unhighlightTab, so
	 * only 0 and 1 are valid.
	 */
	static final int[] tabIds = { R.id.app_wifiattend_mywifi,
			R.id.app_wifiattend_otherswifi };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		ralmevel.model.util.Logger
				.log(ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttendance.class,"view=="+rootView);
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeViewInLayout(rootView);
			}
			return rootView;
		}
		rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_apinfo,
				null, false);

		confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
		cancelButton = (TextView) rootView.findViewById(R.id.app_cmd_cancel);
		clickListener = new StaffListener2(this);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		pageViews = new ArrayList();
		initApList();

		// wifiManager must be set before scanWifi, which dereferences it.
		wifiManager = (WifiManager) mainActivity
				.getSystemService(mainActivity.WIFI_SERVICE);
		scanWifi();
		mineView = new View(mainActivity);

		pageViews.add(mineView);

		viewPager = (ViewPager) rootView.findViewById(R.id.app_wifi_attend_apinf);
		pagerAdapter = new ContactHost(this,
				pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager
				.setOnPageChangeListener(new ApPageChangeListener(this));

		// Only tab 0 gets the transparent background here.
		TextView tab = (TextView) rootView.findViewById(tabIds[0]);
		tab.setBackground(getResources().getDrawable(
				R.drawable.tab_transparent_background));
		viewPager.setCurrentItem(0);
		highlightTab(0);
		apAdapter.notifyDataSetChanged();
		return rootView;
	}

	@Override
	public ralmevel.controller.frame.FragmentResult createFrame() {
		// The result field is returned as it is and may itself be null.
		return scanResultList != null && scanResultList.size() > 0 ? result
				: null;
	}

	/**
	 * This must run before the placeholder is added, because the ListView's place in pageViews
	 * decides that it is page 0.
	 */
	private void initApList() {
		apListView = new ListView(mainActivity);
		apAdapter = new ApListAdapter(this);
		apListView.setAdapter(apAdapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		apListView.setLayoutParams(params);
		pageViews.add(apListView);
	}

	List scanResultList;

	/**
	 * Always replaces scanResultList with a new list. startScan only requests a scan, so
	 * getScanResults returns the last completed scan. A null result leaves the list empty, and
	 * createFrame then returns null.
	 */
	private void scanWifi() {
		scanResultList = new ArrayList();

		wifiManager.startScan();
		List<ScanResult> results = wifiManager.getScanResults();
		if (results != null) {
			for (ScanResult result : results) {
				WifiApInfo info = WifiApInfo.from(result);
				Logger.infoWithTag("wifisignal", result.BSSID + "," + result.SSID);
				scanResultList.add(info);
			}
		}
	}

	private void highlightTab(int selectIndex) {
		TextView tab = (TextView) rootView.findViewById(tabIds[selectIndex]);
		// Uses the colour with red 0x33, green 0xb5 and blue 0xe5.
		tab.setTextColor(Color.rgb(0x33, 0xb5, 0xe5));
	}

	private void unhighlightTab(int selectIndex) {
		TextView tab = (TextView) rootView.findViewById(tabIds[selectIndex]);
		// Restores the default channel text colour, undoing highlightTab for the same index.
		tab.setTextColor(getResources().getColor(R.color.channel_text_default));
	}
}
