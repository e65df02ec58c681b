/*
 * Shows the registered corp's name and code, and sends both buttons through one listener back into
 * open, which starts either the share page with the corp or the face-to-face admin page. The corp
 * must arrive through onDataReceived before onCreateView builds the view, or the label is not
 * filled.
 */
package ralmevel.view.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.fragment.FragmentAppShare;
import ralmevel.view.fragment.account.joincorp.FragmentFace2FaceAdmin;
import ralmevel.view.fragment.topcontent.ResponseData;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * 注册企业之后邀请同事：分享企业码（微信、QQ、短信，并可进入企业），或开启面对面加入。
 * Receives the registered corp (ResponseData: total is the corp id, name the corp name).
 */
public class FragmentInvitePeopleWizard extends BaseFragment {

	/**
	 * Stays null unless the data was a ResponseData; the label then keeps its layout text, and the
	 * share page is handed null.
	 */
	ResponseData corpInfo;
	Button shareButton;
	Button face2FaceButton;

	@Override
	public void onDataReceived(Object data) {
		if (data instanceof ResponseData) {
			corpInfo = (ResponseData) data;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invite_people_wizard, container, false);
		RalmeVelTopbar topbar = (RalmeVelTopbar) view.findViewById(R.id.topbar);
		topbar.setTitle("邀请同事");
		TextView corpText = (TextView) view.findViewById(R.id.wizard_corp);
		if (corpInfo != null) {
			corpText.setText(corpInfo.name + "  企业码 " + corpInfo.total);
		}
		InvitePeopleClickListener listener = new InvitePeopleClickListener(this);
		shareButton = (Button) view.findViewById(R.id.wizard_share);
		face2FaceButton = (Button) view.findViewById(R.id.wizard_face2face);
		shareButton.setOnClickListener(listener);
		face2FaceButton.setOnClickListener(listener);
		return view;
	}

	/**
	 * Tells the clicked button by identity against the fields set in onCreateView; any other view
	 * opens nothing.
	 */
	final void open(View v) {
		if (v == shareButton) {
			openPage(corpInfo, FragmentAppShare.class, 1);
		} else if (v == face2FaceButton) {
			openPage(null, FragmentFace2FaceAdmin.class, 1);
		}
	}
}
