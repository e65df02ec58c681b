/*
 * Shows a remark entry screen whose confirm and cancel buttons share one RemarkClickListener, and
 * hands a result back when the screen closes. createFrame returns FragmentArgs keyed
 * wifiCheckOutAttendRemarkKey carrying the remark field only when okButton is the same object as
 * confirmButton. Otherwise it falls back to the base fragment's result.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.BaseFragment;

public class FragmentAppWifiAtndRemarkInput extends BaseFragment {

	private RemarkClickListener clickListener;
	TextView confirmButton;
	TextView cancelButton;
	TextView remarkText;
	TextView okButton;
	String remark;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// An already built view is detached from its old parent and returned as is, so its widgets
		// and listener are kept. Android throws if a view that still has a parent is added to a
		// new container.
		if (rootView != null) {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) {
				p.removeViewInLayout(rootView);
			}
			return rootView;
		}

		rootView = inflater.inflate(R.layout.fragment_app_wifi_attend_remark,
				null, false);
		confirmButton = (TextView) rootView.findViewById(R.id.app_cmd_confirm);
		cancelButton = (TextView) rootView.findViewById(R.id.app_cmd_cancel);
		remarkText = (TextView) rootView.findViewById(R.id.app_wifi_attend_remark_txt);
		confirmButton.setVisibility(View.VISIBLE);
		clickListener = new RemarkClickListener(
				this);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		return rootView;
	}
	
	@Override
	public ralmevel.controller.frame.FragmentArgs createFrame(){
		
		// Compares references, not text, so a null okButton always takes the base result.
		return okButton == confirmButton? new ralmevel.controller.frame.FragmentArgs(true,"wifiCheckOutAttendRemarkKey",
				remark) : super.createFrame();
	}
}
