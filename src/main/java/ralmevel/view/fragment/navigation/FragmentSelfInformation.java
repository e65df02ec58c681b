/*
 * Shows a profile in read-only fields, in one of two modes chosen on each onResume. With no
 * StaffNode received, it shows the signed-in user from UserSession, with an edit icon handled by
 * SelfInfoEditClickListener and a visible logout button. With a StaffNode, it shows that node's
 * details and hides logout. Views are injected by id through @InjectView, and onResume refills
 * every field and listener each time the page returns.
 */
package ralmevel.view.fragment.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.data.StaffNode;
import ralmevel.model.util.DisplayInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.UIDImageView;
import ralmevel.view.view.lock.FileUtils;
import ralmevel.view.view.topbar.RalmeVelTopbar;
import ralmevel.view.view.topbar.TopbarIcon;

import roboguice.inject.InjectView;

public class FragmentSelfInformation extends BaseFragment {

	private StaffNode userInfo;
	@InjectView(R.id.call_button)
	private View callButton;
	@InjectView(R.id.sms_button)
	private View smsButton;
	@InjectView(R.id.email_button)
	private View emailButton;
	@InjectView(R.id.topbar)
	private RalmeVelTopbar topbar;
	@InjectView(R.id.logout_button)
	private Button logoutButton;
	@InjectView(R.id.account_image)
	private UIDImageView accountImage;
	@InjectView(R.id.staff_name)
	private EditText staffNameEdit;
	@InjectView(R.id.staff_phone)
	EditText staffPhoneEdit;
	@InjectView(R.id.staff_organ)
	private EditText staffOrganEdit;
	@InjectView(R.id.staff_job)
	private EditText staffJobEdit;
	@InjectView(R.id.staff_email)
	EditText staffEmailEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates a fresh view each time; nothing is filled in until onResume.
		return inflater.inflate(R.layout.fragment_self_info, container,
				false);
	}

	@Override
	public void onDataReceived(Object data) {
		super.onDataReceived(data);
		// Only a StaffNode replaces userInfo; null or other data keeps the previous value, so the
		// page stays in the mode it had.
		if (data != null && data instanceof StaffNode) {
			userInfo = (StaffNode) data;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (userInfo == null) {
			// 自己的信息
			topbar.setTitle(R.string.mine_setting);
			topbar.setRightIcon(TopbarIcon.EDIT, new SelfInfoEditClickListener(this));
			// The avatar is keyed by the session user id here and by the node's nodeId in the
			// other branch.
			accountImage.setUidWithFallback(UserSession.getInstance().userId);
			staffNameEdit.setText(UserSession.getInstance().userName);
			staffPhoneEdit.setText(UserSession.getInstance().phone);
			staffOrganEdit.setText(UserSession.getInstance().orgName);
			staffJobEdit.setText(UserSession.getInstance().duty);
			staffEmailEdit.setText(UserSession.getInstance().email);
			
		    // All five fields are read-only in this mode, as they are in the other one.
		    DisplayInfo.setEditable(staffNameEdit, false);
			DisplayInfo.setEditable(staffPhoneEdit, false);
			DisplayInfo.setEditable(staffOrganEdit, false);
			DisplayInfo.setEditable(staffJobEdit, false);
			DisplayInfo.setEditable(staffEmailEdit, false);

			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(new LogoutClickListener(this));
		} else {
			topbar.setTitle(R.string.contact_detail_info);
			accountImage.setUidWithFallback(userInfo.nodeId);
			staffNameEdit.setText(userInfo.name);
			staffPhoneEdit.setText(userInfo.mobile);
			// Falls back to the corp name when the node has no blank-free department name.
			String comName = userInfo.department;
			staffOrganEdit.setText(FileUtils.isBlank(comName) ? UserSession
					.getInstance().corpName : comName);
			staffJobEdit.setText(userInfo.position);
			staffEmailEdit.setText(userInfo.email);

			DisplayInfo.setEditable(staffNameEdit, false);
			DisplayInfo.setEditable(staffPhoneEdit, false);
			DisplayInfo.setEditable(staffOrganEdit, false);
			DisplayInfo.setEditable(staffJobEdit, false);
			DisplayInfo.setEditable(staffEmailEdit, false);
			// When another node is shown, logout is hidden and no edit icon is set.
			logoutButton.setVisibility(View.GONE);
		}

		// The call, SMS and email listeners are attached in both modes and each receives this
		// fragment.
		callButton.setOnClickListener(new CallClickListener(this));
		smsButton.setOnClickListener(new SmsClickListener(this));
		emailButton.setOnClickListener(new EmailClickListener(this));
	}

}
