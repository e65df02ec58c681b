/*
 * Shows the current corporation name in a title bar, with a "more" icon when two or more accounts
 * are stored, and switches the signed-in account. bindAccount builds a user-bind request from the
 * chosen MenuItem and sends it through the SharkQueue. The request carries a SharkProtocolCallback
 * tagged with a TitledEntity that holds the LockRequest and the saved password. onResponse handles
 * only the reply whose callback is the pending requestCallback. On success it saves a new
 * AccountInfo session, refreshes the title and reloads the main activity's data. Hiding the
 * fragment or destroying its view clears requestCallback, so a reply that arrives later is
 * ignored.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureUserBind;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureUserBind;
import com.tencent.esecureshark.MESecure.UB_WorkingInfo;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.profile.ProfileManager;
import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.LockFrom;
import ralmevel.model.data.LockRequest;
import ralmevel.model.data.MenuItem;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.DatabaseManager;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.sp.AccountSaver;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ItemCache;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.TextViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentIndexTitle extends BaseFragment {
	private TextView titleView;
	private ImageView moreView;

	/**
	 * Raw account list, set by onDataReceived or reread from AccountSP after a successful switch;
	 * its size decides whether moreView is shown.
	 */
	List accountList;

	BasePopupWindow dialog;

	/**
	 * Identity of the pending bind request; onResponse compares callbacks by reference, so setting
	 * this to null discards any reply still in flight.
	 */
	SharkProtocolCallback requestCallback;

	@Override
	public void onDataReceived(Object value) {
		// Null data is ignored, so the previous list and title stay as they are.
		if (value != null) {
			accountList = (List) value;
			updateView();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView survives view recreation; a reused view is detached from its old parent first,
		// because Android refuses to add a view that already has a parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_title, null);

			CorpTitleClickListener listener = new CorpTitleClickListener(this);
			rootView.setOnClickListener(listener);

			titleView = (TextView) rootView.findViewById(R.id.fragment_home_title_title);
			moreView = (ImageView) rootView.findViewById(R.id.fragment_home_title_more);

			// Called once the views are found, so a list that arrived through onDataReceived
			// before the view existed is shown now.
			updateView();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Any hide or show change drops the pending request, so its reply no longer matches in
		// onResponse.
		requestCallback = null;
		if (hidden) {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		requestCallback = null;
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onResponse(SharkResult taskResult) {
		// A reply whose callback differs from the pending one, including every reply after
		// requestCallback was cleared, is dropped without effect.
		if (requestCallback == taskResult.callback) {
			requestCallback = null;
			SCESecureUserBind bind = (SCESecureUserBind) taskResult.response;
			ReturnValue retVal = bind == null ? null : bind.retVal;
			RespondResult result = RespondUtil.parseResult(taskResult.retCode, retVal);
			if (!result.success) {
				RespondUtil.showErrorToast(taskResult);
			} else {
				// The tag is the TitledEntity built in bindAccount, carrying the LockRequest and
				// the password read from settings.
				TitledEntity titledEntity = (TitledEntity) taskResult.callback.getTag();
				// The shared database holder and the cached profiles are dropped before the new
				// account's session is saved.
				DatabaseManager.clear();
				ProfileManager.clear();
				LockRequest request = titledEntity.entity;
				// Each stored MenuItem is reduced to its toString form; the set collapses
				// duplicates.
				Set accountSet = new HashSet();
				for (MenuItem item : (List<MenuItem>) request.items) {
					accountSet.add(item.toString());
				}
				ArrayList<UB_WorkingInfo> infos = bind.empInfo.workingInfo;
				String mail = null;
				String wechat = null;
				// Null entries and other types are skipped, and a later entry of the same type
				// overwrites an earlier one.
				if (ListUtil.isNotEmpty(infos)) {
					for (UB_WorkingInfo info : infos) {
						if (info != null) {
							if (StringUtils.contentEquals(info.type, "mail")) {
								mail = info.info;
							} else if (StringUtils.contentEquals(info.type, "wx")) {
								wechat = info.info;
							}
						}
					}
				}

				// Mixes the chosen MenuItem (request.lockTarget) with the reply's org and employee
				// data; corpId and userId come from sortOrder and groupId, the same values
				// bindAccount sent as corp_id and user_id.
				AccountInfo account = new AccountInfo();
				account.lockFrom = request.lockFrom;
				account.corpId = request.lockTarget.sortOrder;
				account.ownerId = bind.orgInfo.orgId;
				account.userId = request.lockTarget.groupId;
				account.appLockTime = UserSession.getInstance().applockTime;
				account.mode = bind.empInfo.empRole;
				account.corpName = request.lockTarget.title;
				account.ownerName = bind.orgInfo.orgName;
				account.userName = request.lockTarget.subtitle;
				account.phone = request.lockTarget.key;
				account.email = mail;
				account.duty = wechat;
				account.password = titledEntity.label;
				account.deviceId = bind.devId;
				account.token = request.lockTarget.iconUrl;
				account.portrait = bind.empInfo.portrait;
				account.accountSet = accountSet;

				AccountSaver.saveLoginSession(account);

				new ContactSyncTask().execute((Void) null);

				// Read back after saving the session, so the refreshed list includes the newly
				// bound account.
				accountList = AccountSP.instance.getAccounts();
				updateView();
				ItemCache.getInstance().clearAll();
				AppInfo.mainActivity.asyncInitData(true);
			}
		}
	}

	private void updateView() {
		// An empty list leaves the title text unchanged; moreView, for example, is GONE for one
		// account and VISIBLE for three.
		if (ListUtil.isNotEmpty(accountList)) {
			String title = UserSession.getInstance().corpName;
			TextViewUtil.setText(titleView, title);
		}

		if (moreView != null) {
			int size = ListUtil.size(accountList);
			moreView.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
		}
	}

	public void bindAccount(MenuItem currentItem) {
		List menuItems = AccountSP.instance.getAccounts();
		// The LockRequest records the chosen item together with every stored account, so
		// onResponse can rebuild accountSet.
		LockRequest lockRequest = new LockRequest(LockFrom.Login, IdListUtil.getDevDesc(), currentItem, menuItems);

		SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
		CSESecureUserBind request = new CSESecureUserBind();
		SCESecureUserBind response = new SCESecureUserBind();
		request.corp_id = currentItem.sortOrder;
		request.user_id = currentItem.groupId;
		request.devDesc = IdListUtil.getDevDesc();
		request.comInput = new CommonInput();
		// The user and corp ids are sent both at the top level and inside comInput; the other
		// comInput fields are copied from DeviceInfo's common input.
		request.comInput.userId = currentItem.groupId;
		request.comInput.corpId = currentItem.sortOrder;
		request.comInput.deviceId = DeviceInfo.getInstance().commonInput.deviceId;
		request.comInput.timezone = DeviceInfo.getInstance().commonInput.timezone;
		request.comInput.version = DeviceInfo.getInstance().commonInput.version;
		request.comInput.chnlId = DeviceInfo.getInstance().commonInput.chnlId;
		// May be null; it travels in the TitledEntity and becomes account.password only on
		// success.
		String password = SettingSP.instance.getString("string_password", null);
		TitledEntity titledEntity = new TitledEntity(lockRequest, password);
		// Replacing the callback means a reply to any earlier request is ignored; only the latest
		// request is handled.
		requestCallback = new SharkProtocolCallback(this, titledEntity);
		sharkQueue.sendShark(9007, request, response,
				PushManager.maxNoticeCount, requestCallback, 5000L);
	}
}
