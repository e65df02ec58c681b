/*
 * Shows a full-screen confirmation for leaving a company, worded for the company owner or for a
 * member. Ownership is decided once, by comparing the company's owner UID with the session user's
 * ID. The owner's confirm button requests destruction of the company and a member's requests
 * quitting it. The dialog itself is the callback passed to CorpManager. Success closes the dialog
 * and logs the main activity out, and failure closes it and shows the error text as a toast.
 */
package ralmevel.view.fragment.navigation.dialog;

import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.corp.CorpDestroyCallback;
import ralmevel.controller.mgr.corp.CorpQuitCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.data.CorpInfo;
import ralmevel.view.view.BaseDialog;

import java.text.MessageFormat;

public class CorpDestroyDialog extends BaseDialog implements  CorpDestroyCallback,CorpQuitCallback{
	/**
	 * Package-visible because the click listeners read corpId from it when asking CorpManager to
	 * act.
	 */
	CorpInfo corpInfo;
	private boolean isAdmin = false;
	public CorpDestroyDialog(CorpInfo corp) {
		super(AppInfo.getMainActivity(),R.style.FullScreenDialog);
		corpInfo = corp;
		// Must be set before setupViews runs, because setupViews picks the title, description and
		// confirm action from it.
		isAdmin = (corpInfo.ownerUID == UserSession.getInstance().userId);
		setupViews();
	}
	private void setupViews(){
		setContentView(R.layout.dialog_destory_corp);
		TextView titleView = (TextView)findViewById(R.id.dialog_title);
		TextView desc = (TextView)findViewById(R.id.destory_corp_desc);
		Button cancel = (Button)findViewById(R.id.cancel);
		Button ok = (Button)findViewById(R.id.ok);
		if(isAdmin){
			titleView.setText("注销企业");
			// The owner's description resource is formatted with the company name through
			// MessageFormat.
			desc.setText(MessageFormat.format(getContext().getString(R.string.destory_corp_admin), corpInfo.corpName));
			ok.setOnClickListener(new DestroyClickListener(this));
		}else{
			titleView.setText("退出企业");
			desc.setText(MessageFormat.format(getContext().getString(R.string.destory_corp), corpInfo.corpName));
			ok.setOnClickListener(new QuitClickListener(this));
		}
		// Cancel only dismisses, whichever role the user has.
		cancel.setOnClickListener(new CancelClickListener(this));
	}

	@Override
	public void onDestroySuccess() {
		// The dialog is dismissed before logout, so it is not left showing over the activity being
		// logged out.
		this.dismiss();
		logout();

	}

	@Override
	public void onQuitFailed(String errMessage) {
		this.dismiss();
		Toast.makeText(getContext(), errMessage, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onQuitSuccess() {
		this.dismiss();
		logout();

	}

	@Override
	public void onDestroyFailed(String errMessage) {
		this.dismiss();
		Toast.makeText(getContext(), errMessage, Toast.LENGTH_SHORT).show();		
	}
	private void logout(){
		AppInfo.mainActivity.logout();
	}
}
