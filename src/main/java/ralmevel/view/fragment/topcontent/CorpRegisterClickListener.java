/*
 * Checks the company-name and admin-name fields of a FragmentRegisterFill and, when both pass,
 * sends a company registration request through the shark queue. A click acts only when it comes
 * from the fragment's confirm button and the fragment's sharkCallback is null. The new
 * SharkCallback is stored on the fragment before sending, so later clicks do nothing while that
 * field stays non-null. Each read helper shows a toast and returns null on bad input, which ends
 * the click early. The rest of the request comes from AppConfig, AccountSP and the session's
 * comInput.
 */
package ralmevel.view.fragment.topcontent;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureCorpRegAfterBind;
import com.tencent.esecureshark.MESecure.SCESecureCorpRegAfterBind;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.model.data.SharkCallback;
import ralmevel.model.util.StringUtils;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

class CorpRegisterClickListener extends SafeClickListener {
	final FragmentRegisterFill fragment;

	CorpRegisterClickListener(FragmentRegisterFill fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSafeClick(View v) {
		if (fragment.sharkCallback == null) {
			if (v == fragment.confirmButton) {
				fragment.hideKeyboard(fragment.corpNameView);
				fragment.hideKeyboard(fragment.adminNameView);
				String corpName = readCorpName();
				if (corpName == null) {
					return;
				}
				String adminName = readAdminName();
				if (adminName == null) {
					return;
				}
				ralmevel.model.app.AppConfig appConfig = ralmevel.model.app.AppConfig
						.getInstance();
				String mobile = appConfig.mobile;
				String mail = appConfig.mail;
				int corpId = appConfig.corpId;
				int userId = appConfig.userId;

				SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
				CSESecureCorpRegAfterBind requestEntity = new CSESecureCorpRegAfterBind();
				SCESecureCorpRegAfterBind responseEntity = new SCESecureCorpRegAfterBind();
				requestEntity.fullname = corpName;
				requestEntity.desc = "corp description here";
				requestEntity.username = adminName;
				requestEntity.mobile = mobile;
				requestEntity.mail = mail;
				// autoBind is true when there are no stored accounts, or exactly one account and
				// AppConfig's corpId is 0. For example, one account with corpId 5 gives false, and
				// two accounts give false whatever the corpId.
				if ((ralmevel.model.sp.AccountSP.instance.getAccountList().size() == 1 && ralmevel.model.app.AppConfig
						.getInstance().corpId == 0)
						|| ralmevel.model.sp.AccountSP.instance.getAccountList()
								.size() == 0) {
					requestEntity.autoBind = true;
				} else {
					requestEntity.autoBind = false;
				}
				requestEntity.comInput = ralmevel.model.app.SessionHolder
						.getSession().comInput;
				// The userId and corpId written here come from AppConfig and replace whatever the
				// session's comInput object held.
				requestEntity.comInput.userId = userId;
				requestEntity.comInput.corpId = corpId;
				fragment.showLoading(
						ralmevel.model.app.AppContext.context
								.getString(R.string.waiting_for_doing), false);
				// The callback is assigned before sendShark, so the null check at the top of
				// onSafeClick already blocks a second click during the send.
				fragment.sharkCallback = new SharkCallback(fragment,
						requestEntity);
				sharkQueue.sendShark(
						9062,
						requestEntity,
						responseEntity,
						ralmevel.controller.function.shark.SharkRequestConfig.defaultConfig,
						fragment.sharkCallback,
						5000L);
			}
		}
	}

	/**
	 * Returns the trimmed company name, or null after showing a toast. The empty check runs before
	 * trimming and the length check after it, so " a " becomes "a" (length 1) and is rejected.
	 * Lengths from 2 to 16 inclusive are accepted.
	 */
	private String readCorpName() {
		String result = null;
		Editable text;
		String corpName = null;
		text = fragment.corpNameView.getText();
		if (text != null)
			corpName = text.toString();
		if (StringUtils.isEmpty(corpName)) {
			TipsToast.showToast(ralmevel.model.app.AppContext.context,
					0, "请输入企业名称",
					Gravity.BOTTOM, 3000L);
		} else {
			corpName = corpName.trim();
			int len = corpName.length();
			if (len < 2 || len > 16) {
				TipsToast.showToast(ralmevel.model.app.AppContext.context,
						0, "请输入长度大于1、小于16的企业名称",
						Gravity.BOTTOM, 3000L);
			} else {
				result = corpName;
			}
		}
		return result;
	}

	/**
	 * Same rules as readCorpName, applied to the admin field. A trimmed length of 2 to 16
	 * inclusive is accepted, and an entry of only spaces fails one check or the other.
	 */
	private String readAdminName() {
		String result = null;
		Editable text;
		String adminName = null;
		text = fragment.adminNameView.getText();
		if (text != null)
			adminName = text.toString();
		if (StringUtils.isEmpty(adminName)) {
			TipsToast.showToast(ralmevel.model.app.AppContext.context,
					0, "请输入管理员真实姓名",
					Gravity.BOTTOM, 3000L);
		} else {
			adminName = adminName.trim();
			int len = adminName.length();
			if (len < 2 || len > 16) {
				TipsToast.showToast(ralmevel.model.app.AppContext.context,
						0, "请输入长度大于1、小于16的姓名",
						Gravity.BOTTOM, 3000L);
			} else {
				result = adminName;
			}
		}
		return result;
	}
}
