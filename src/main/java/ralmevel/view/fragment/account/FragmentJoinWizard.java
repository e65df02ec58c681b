/*
 * Greets the user and offers four ways into a corp, each button sending its click through one
 * shared listener back into open, which starts the matching page. Whether the back arrow shows
 * depends on the flag from onDataReceived, so that call has to come before onCreateView. The
 * greeting uses the session's user name and falls back to the phone number when the name is empty.
 */
package ralmevel.view.fragment.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.UserSession;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.account.joincorp.FragmenJoinCorpViaCode;
import ralmevel.view.fragment.account.joincorp.FragmentFace2Face;
import ralmevel.view.fragment.account.joincorp.FragmentWifiJoinCorpList;
import ralmevel.view.fragment.topcontent.FragmentRegisterFill;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * 账号还没有企业时的向导：企业码加入、面对面加入、当前WiFi上的企业、注册新企业。
 * Opened with true it is the first page after start-up (no way back); with false or null it was
 * pushed over another page.
 */
public class FragmentJoinWizard extends BaseFragment {

	private boolean asRoot;
	Button viaCodeButton;
	Button face2FaceButton;
	Button wifiCorpButton;
	Button registerButton;

	@Override
	public void onDataReceived(Object data) {
		// Anything but Boolean true, including null or a value of another type, leaves the page
		// with its back arrow.
		asRoot = data instanceof Boolean && (Boolean) data;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_join_wizard, container, false);
		RalmeVelTopbar topbar = (RalmeVelTopbar) view.findViewById(R.id.topbar);
		topbar.setTitle("加入企业");
		if (asRoot) {
			topbar.hideBack();
		}
		String uname = UserSession.getInstance().userName;
		TextView nameText = (TextView) view.findViewById(R.id.wizard_name);
		// TextUtils.isEmpty covers both null and "", so either case shows the session phone after
		// "Hi，".
		nameText.setText("Hi，" + (TextUtils.isEmpty(uname) ? UserSession.getInstance().phone : uname));

		JoinWizardClickListener listener = new JoinWizardClickListener(this);
		viaCodeButton = (Button) view.findViewById(R.id.wizard_via_code);
		face2FaceButton = (Button) view.findViewById(R.id.wizard_face2face);
		wifiCorpButton = (Button) view.findViewById(R.id.wizard_wifi_corp);
		registerButton = (Button) view.findViewById(R.id.wizard_register);
		viaCodeButton.setOnClickListener(listener);
		face2FaceButton.setOnClickListener(listener);
		wifiCorpButton.setOnClickListener(listener);
		registerButton.setOnClickListener(listener);
		return view;
	}

	/**
	 * Matches the clicked view by identity, so these fields must be the buttons wired in
	 * onCreateView. Only the register page is handed data, the value false.
	 */
	final void open(View v) {
		if (v == viaCodeButton) {
			openPage(null, FragmenJoinCorpViaCode.class, 1);
		} else if (v == face2FaceButton) {
			openPage(null, FragmentFace2Face.class, 1);
		} else if (v == wifiCorpButton) {
			openPage(null, FragmentWifiJoinCorpList.class, 1);
		} else if (v == registerButton) {
			openPage(false, FragmentRegisterFill.class, 1);
		}
	}
}
