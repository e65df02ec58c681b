/*
 * Shows the company registration form, with the admin name and phone prefilled from UserSession,
 * and handles replies to the request tracked in pendingRequest. A successful verify-code reply
 * starts the countdown timer. A successful corp-registration reply with autoBind saves a login
 * session built from the request and the reply. The registration reply then opens
 * FragmentRegisterConfirm with a ResponseData that lists the enterprise, admin and phone.
 */
package ralmevel.view.fragment.topcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.qq.taf.jce.JceStruct;
import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureSysSendVerifyCode;

import ralmevel.controller.function.countdown.CountdownTimer;
import ralmevel.model.data.LockFrom;
import ralmevel.model.data.MenuItem;
import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountInfo;
import ralmevel.model.sp.AccountSaver;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.ArrayList;
import java.util.HashSet;

public class FragmentRegisterFill extends BaseFragment implements SharkCallbackable {
	private RalmeVelTopbar topbar;
	
	/**
	 * Set by onDataReceived when a Boolean arrives, and passed to the confirm page as
	 * ResponseData.hasMore.
	 */
	private boolean adminFlag;
	
	EditText nameInput;
	EditText adminInput;
	private EditText phoneInput;
	
	Button nextButton;
	
	/**
	 * The callback of the request now awaited. onSharkResult ignores results from any other
	 * callback and clears this field once it accepts one.
	 */
	SharkProtocolCallback pendingRequest;
	
	@Override
	public void onDataReceived(Object data) {
		if (data != null && data instanceof Boolean) {
			adminFlag = (Boolean) data;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentRegisterFill.class, "view==" + rootView);
		// rootView outlives view recreation. It is built once, and on later calls it is detached
		// from its old parent so it can be attached again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_register_fill, null, false);
			topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
			setupTopbar();
			
			RegisterFillClickListener clickListener = new RegisterFillClickListener(this);
			
			nameInput = (EditText) rootView.findViewById(R.id.fragment_register_fill_name);
			
			adminInput = (EditText) rootView.findViewById(R.id.fragment_register_fill_admin);
			String tempAdmin = UserSession.getInstance().userName;
			// the trial account's placeholder name is not prefilled
			if (tempAdmin == null || tempAdmin.equals("体验用户")) {
				tempAdmin = "";
			}
			adminInput.setText(tempAdmin);
			
			phoneInput = (EditText) rootView.findViewById(R.id.fragment_register_fill_phone);
			phoneInput.setText(UserSession.getInstance().phone);
			
			nextButton = (Button) rootView.findViewById(R.id.fragment_register_fill_next);
			nextButton.setOnClickListener(clickListener);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		
		return rootView;
	}
	
	private void setupTopbar() {
		topbar.setTitle(AppInfo.mainActivity.getString(R.string.app_register));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		// With this cleared, a late response fails the identity check in onSharkResult and never
		// touches the discarded view.
		pendingRequest = null;
		super.onDestroyView();
	}
	@Override
	public void onSharkResult(SharkResult result) {
		if (pendingRequest == result.callback) {
			pendingRequest = null;
			JceStruct response = result.response;
			
			hideLoading();
			ReturnValue retValue;
			ReturnValue tempRetValue = null;
			boolean flag = true;
			// A null response still falls through to the branches below, and flag keeps those
			// branches from showing a second error toast for the same result.
			if (response == null) {
				RespondUtil.showErrorToast(result);
				flag = false;
			}
			
			// A result whose callback has no tag is handled as a verify-code reply even when
			// response is null, so a failed verify-code request reaches parseResult with a null
			// retValue. A null response with a tag matches neither branch.
			if (response instanceof SCESecureSysSendVerifyCode || result.callback.getTag() == null) {
				SCESecureSysSendVerifyCode verifyResponse = (SCESecureSysSendVerifyCode) result.response;
				if (verifyResponse == null) {
					retValue = null;
				} else {
					retValue = verifyResponse.retVal;
				}
				
				// parseResult combines the transport retCode with the reply's retVal, and the
				// countdown timer starts only on success.
				if (!RespondUtil.parseResult(Integer.valueOf(result.retCode), retValue).success) {
					if (flag) {
						RespondUtil.showErrorToast(result);
					}
				} else {
					CountdownTimer.start(this);
				}
			} else if (response instanceof SCESecureCorpRegAfterBind) {
				SCESecureCorpRegAfterBind bindResponse = (SCESecureCorpRegAfterBind) result.response;
				if (bindResponse != null) {
					tempRetValue = bindResponse.retVal;
				}
				
				if (!RespondUtil.parseResult(Integer.valueOf(result.retCode), tempRetValue).success) {
					if (flag) {
						RespondUtil.showErrorToast(result);
					}
				} else {
					SCESecureCorpRegAfterBind regResponse = (SCESecureCorpRegAfterBind) result.response;
					// The original request is recovered from the callback's tag, so a registration
					// request must carry its CSESecureCorpRegAfterBind as the tag.
					CSESecureCorpRegAfterBind request = (CSESecureCorpRegAfterBind) result.callback.getTag();
					int cid = regResponse.cid;
					// With autoBind, the new company becomes the logged-in account. The corp,
					// owner and corp-owner ids come from the reply's cid and uid, the names, phone
					// and mail come from the request, and the token comes from the current
					// session.
					if (request.autoBind) {
						AccountInfo accountInfo = new AccountInfo();
						accountInfo.lockFrom = LockFrom.Login;
						accountInfo.corpId = cid;
						accountInfo.ownerId = cid;
						accountInfo.userId = regResponse.uid;
						accountInfo.appLockTime = UserSession.getInstance().applockTime;
						accountInfo.mode = 2;
						accountInfo.corpName = request.fullname;
						accountInfo.ownerName = request.fullname;
						accountInfo.userName = request.username;
						accountInfo.phone = request.mobile;
						accountInfo.email = request.mail;
						accountInfo.password = "";
						accountInfo.deviceId = request.comInput.deviceId;
						accountInfo.token = UserSession.getInstance().token;
						accountInfo.portrait = "";
						accountInfo.corpOwnerId = regResponse.uid;
						// The account set holds one entry: the string form of a MenuItem built
						// from the new account.
						MenuItem menuItem = new MenuItem(accountInfo.phone, accountInfo.userId, accountInfo.userName, accountInfo.corpId, accountInfo.corpName, accountInfo.token, accountInfo.corpOwnerId);
						accountInfo.accountSet = new HashSet();
						accountInfo.accountSet.add(menuItem.toString());
						AccountSaver.saveLoginSession(accountInfo);
					}
					
					// Here ResponseData fields carry other meanings: total holds the corp id,
					// count holds the user id, and hasMore holds the admin flag.
					ResponseData corpInfo = new ResponseData();
					corpInfo.items = new ArrayList();
					corpInfo.total = cid;
					corpInfo.name = request.fullname;
					corpInfo.hasMore = this.adminFlag;
					corpInfo.count = regResponse.uid;
					// The confirm page receives three labelled rows in this order: enterprise,
					// admin, phone.
					corpInfo.items.add(new IdNamePair(R.string.enterprise, request.fullname));
					corpInfo.items.add(new IdNamePair(R.string.admin, request.username));
					corpInfo.items.add(new IdNamePair(R.string.phone, request.mobile));
					openPage(corpInfo, FragmentRegisterConfirm.class, 0);
				}
			}
			
		}
	}
}
