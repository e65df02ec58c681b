/*
 * Shows the remark for one attendance record (an AttendRemarkInfo) and takes results from an
 * AttendanceManager. When the record is marked remarked but has no remark text, onDataReceived
 * asks the manager for it with requestAbnormalGet, and a String result later fills remarkText. A
 * Boolean true result stores the typed text on the record and goes back. A CallbackResult with a
 * non-zero subCommand shows the parsed error. createFrame returns the record under
 * wifiAbnormalAttendRemarkKey only when okButton is the same object as confirmButton.
 */
package ralmevel.view.fragment.wifiattendance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.database.AttendanceManager;
import ralmevel.model.database.ResultCallback;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;

public class FragmentAppWifiAttendRemark extends BaseFragment implements
		ResultCallback {
	private RemarkSaveClickListener clickListener;
	TextView confirmButton;
	TextView cancelButton;
	TextView remarkText;
	TextView okButton;
	AttendRemarkInfo remarkData;

	AttendanceManager dbLoader;

	@Override
	public void onDataReceived(Object data) {
		if (data != null) {
			// Any non-null data must be an AttendRemarkInfo, otherwise the cast throws.
			remarkData = (AttendRemarkInfo) data;
			if (remarkData.remarked && (remarkData.remark == null || remarkData.remark
							.isEmpty())) {
				// The manager is created once, with this fragment as its listener, and reused for
				// later requests.
				if(dbLoader == null){
					dbLoader = AttendanceManager.withAttendListener(this);
				}
				// attendtype is 0 (the check-in remark) for a late or missed check-in, otherwise 1.
				int attendtype = (remarkData.late || remarkData.onMissed) ? 0 : 1;
				dbLoader.requestAbnormalGet(remarkData.attendId,
						remarkData.attendanceTimeId, attendtype,
						ralmevel.controller.function.push.PushManager.maxNoticeCount);
			}
		}
	}

	@Override
	public ralmevel.controller.frame.FragmentArgs createFrame() {
		return okButton == confirmButton ? new ralmevel.controller.frame.FragmentArgs(
				true, "wifiAbnormalAttendRemarkKey", remarkData)
				: super.createFrame();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// A reused view keeps its widgets and listener, and is detached from its old parent before
		// it is returned.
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
		clickListener = new RemarkSaveClickListener(
				this);
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// The text box is filled only for a record that is remarked and has non-empty remark text.
		// Otherwise it keeps the layout's content.
		if (remarkData != null && remarkData.remarked) {
			if (remarkData.remark != null && !remarkData.remark.isEmpty()) {
				remarkText.setText(remarkData.remark);
			}
		}
		// Confirm is shown only for a record not yet remarked. With a null record the button keeps
		// its layout visibility.
		if (remarkData != null && !remarkData.remarked) {
			confirmButton.setVisibility(View.VISIBLE);
		}
		return rootView;
	}

	@Override
	public void onResult(Object response) {
		if (response != null) {
			// Success copies the current text box into the record. This requires remarkData to
			// have been set by onDataReceived.
			if(response instanceof Boolean && (Boolean)response) {
				remarkData.remarked = true;
    			remarkData.remark = remarkText.getText().toString();
    			mainActivity.back();
			}
			if(response instanceof CallbackResult) {
				CallbackResult result = (CallbackResult) response;
				if (result.subCommand != 0) {
					ErrorInfo errorInfo = SharkErrorUtil.parseResponse(result);
					TipsToast.showToast(getActivity(),
							0, "失败," + errorInfo.message,
							Gravity.TOP, 3000L);
				}
			}
			
			if(response instanceof String) {
				String updatedRemark = response.toString();
				remarkText.setText(updatedRemark);
			}
		}
	}
}
