/*
 * Serves as the entry screen for Wi-Fi attendance setup. It inflates a layout with back, add-place
 * and help controls and gives each click to its own listener object built with this fragment. It
 * loads no data and keeps no state beyond the views.
 */
package ralmevel.view.fragment.wifiattendance.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.BaseFragment;

public class FragmentAppWifiAttendConfHome extends BaseFragment {

	private Button addApButton;
	private TextView helpButton;
	private ImageView backButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(
				R.layout.fragment_app_wifi_attend_conf_home, container, false);

		backButton = (ImageView) rootView
				.findViewById(R.id.framgent_topcontent_back);
		// Each listener receives the fragment itself, so what a click does is decided in the
		// listener classes.
		backButton.setOnClickListener(new ConfHomeBackClick(this));

		addApButton = (Button) rootView.findViewById(R.id.wifi_ap_add_button);
		addApButton.setOnClickListener(new ConfHomeAddClick(this));

		helpButton = (TextView) rootView.findViewById(R.id.wifi_help);
		helpButton.setOnClickListener(new ConfHomeTipClick(this));

		return rootView;
	}
}
