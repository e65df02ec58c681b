/*
 * Sends corp-level requests through BaseManager.sendRequest and routes each answer back to the
 * callback given with it: info lookup, destroy, member quit, owner change and settings updates.
 * Every request is wrapped with its callback in a Pending tag. onSharkResult uses the response's
 * type to read its ReturnValue and the kept request's type to pick the callback interface. Each
 * request carries a new CommonInput copied from the base input and stamped with the session's corp
 * and user ids, so UserSession must hold them before any call. Settings updates always target the
 * session's current corp rather than a passed id.
 */
package ralmevel.controller.mgr.corp;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CS_CorpExternInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpChangeOwner;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureCorpUnreg;
import com.tencent.esecureshark.MESecure.CSESecureCorpUpdate;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpDel;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpChangeOwner;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureCorpUnreg;
import com.tencent.esecureshark.MESecure.SCESecureCorpUpdate;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpDel;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;

/**
 * 企业管理：企业信息、注销、退出、转让、设置（加入方式、地址、主页）
 */
public class CorpManager extends BaseManager {

	/** editMask bit of CSESecureCorpUpdate: the joinOption field is to be applied. */
	public static final int EDIT_JOIN_OPTION = 1;
	/** CS_CorpExternInfo.infoId of the address and of the homesite (read back in CorpInfo). */
	public static final int INFO_ADDRESS = 1;
	public static final int INFO_HOMESITE = 2;

	/**
	 * Created lazily by getInstance and shared by all callers after that.
	 */
	private static CorpManager instance;

	private CorpManager() {
	}

	public static CorpManager getInstance() {
		if (instance == null)
			instance = new CorpManager();
		return instance;
	}

	/**
	 * The account has a corp when its corp id is set (start-up uses it to go to the main screen).
	 */
	public boolean hasCorpData(int cid) {
		// Any positive id counts; 0 and negative ids mean no corp.
		return cid > 0;
	}

	/**
	 * The login answer names the last corp; 0 means the account is bound to none yet.
	 */
	public boolean isCorpBound(int cid) {
		return cid > 0;
	}

	public void requestCorpInfo(int cid, CorpInfoListener listener) {
		CSESecureCorpGetInfo request = new CSESecureCorpGetInfo();
		request.id = cid;
		request.comInput = commonInput();
		request.getUnreg = false;
		// The Pending tag keeps the request so the reply handler can read back the requested id
		// when it builds the CorpInfo.
		sendRequest(9054, new Pending(request, listener), request, new SCESecureCorpGetInfo());
	}

	public void destroyCorp(int cid, CorpDestroyCallback callback) {
		CSESecureCorpUnreg request = new CSESecureCorpUnreg();
		request.id = cid;
		request.comInput = commonInput();
		sendRequest(9052, new Pending(request, callback), request, new SCESecureCorpUnreg());
	}

	/**
	 * A member leaves the corp: the member deletes itself from the corp's staff.
	 */
	public void quitCorp(int cid, CorpQuitCallback callback) {
		CSESecureOrgEmpDel request = new CSESecureOrgEmpDel();
		request.comInput = commonInput();
		request.cid = cid;
		// The member removed is always the signed-in user from the session, not a passed uid.
		request.uid = UserSession.getInstance().userId;
		sendRequest(9205, new Pending(request, callback), request, new SCESecureOrgEmpDel());
	}

	public void changeOwner(int cid, int newUid, ChangeCallback callback) {
		CSESecureCorpChangeOwner request = new CSESecureCorpChangeOwner();
		request.comInput = commonInput();
		// The target corp travels only in comInput.corpId, overriding the session corp that
		// commonInput() put there; the request itself carries just the new owner's uid.
		request.comInput.corpId = cid;
		request.newUId = newUid;
		sendRequest(9060, new Pending(request, callback), request, new SCESecureCorpChangeOwner());
	}

	/**
	 * joinOption: 0 no code join, 1 code join, 3 code join after review.
	 */
	public void setCorpMode(int mode, SharkListener listener) {
		CSESecureCorpUpdate request = newUpdate();
		// mode follows the joinOption values listed above, e.g. 3 for code join after review; no
		// range check is done here.
		request.joinOption = mode;
		// The mask marks joinOption as the one field to change.
		request.editMask = EDIT_JOIN_OPTION;
		sendRequest(9053, new Pending(request, listener), request, new SCESecureCorpUpdate());
	}

	public void searchAddress(SharkListener listener, String address) {
		sendExternInfo(listener, INFO_ADDRESS, "address", address);
	}

	public void sendHomesite(SharkListener listener, String homesite) {
		sendExternInfo(listener, INFO_HOMESITE, "homesite", homesite);
	}

	private void sendExternInfo(SharkListener listener, int infoId, String desc, String content) {
		CSESecureCorpUpdate request = newUpdate();
		// A new one-element list, so only this entry is sent, e.g. infoId 2 with desc "homesite"
		// for sendHomesite.
		request.setExInfo = new ArrayList();
		request.setExInfo.add(new CS_CorpExternInfo(infoId, desc, content));
		// Same command 9053 as setCorpMode, so the reply lands in the CSESecureCorpUpdate branch
		// and reaches a SharkListener.
		sendRequest(9053, new Pending(request, listener), request, new SCESecureCorpUpdate());
	}

	private CSESecureCorpUpdate newUpdate() {
		CSESecureCorpUpdate request = new CSESecureCorpUpdate();
		request.comInput = commonInput();
		// Updates always apply to the session's current corp.
		request.cid = UserSession.getInstance().corpId;
		return request;
	}

	/**
	 * A copy of the session's common input with the current corp and user.
	 */
	private CommonInput commonInput() {
		// When this is null, only the corp and user ids get filled and the other fields keep their
		// defaults.
		CommonInput in = getCommonInput();
		// A new object per request, so changeOwner's corpId override never changes the base input.
		CommonInput out = new CommonInput();
		if (in != null) {
			out.deviceId = in.deviceId;
			out.timezone = in.timezone;
			out.version = in.version;
			out.chnlId = in.chnlId;
		}
		out.corpId = UserSession.getInstance().corpId;
		out.userId = UserSession.getInstance().userId;
		return out;
	}

	@Override
	public void onSharkResult(SharkResult result) {
		// Replies whose tag is not a Pending are ignored.
		Object tag = result.callback.getTag();
		if (!(tag instanceof Pending)) {
			return;
		}
		Pending pending = (Pending) tag;
		JceStruct response = result.response;
		ReturnValue retVal = null;
		// Each reply type keeps its ReturnValue in its own field, so it is read per type; an
		// unknown or null response leaves retVal null.
		if (response instanceof SCESecureCorpGetInfo) {
			retVal = ((SCESecureCorpGetInfo) response).retVal;
		} else if (response instanceof SCESecureCorpUnreg) {
			retVal = ((SCESecureCorpUnreg) response).retVal;
		} else if (response instanceof SCESecureOrgEmpDel) {
			retVal = ((SCESecureOrgEmpDel) response).retVal;
		} else if (response instanceof SCESecureCorpChangeOwner) {
			retVal = ((SCESecureCorpChangeOwner) response).retVal;
		} else if (response instanceof SCESecureCorpUpdate) {
			retVal = ((SCESecureCorpUpdate) response).retVal;
		}
		// Success needs both a response and a successful parse of retCode with retVal; error text
		// is built only on failure.
		boolean ok = response != null && RespondUtil.parseResult(result.retCode, retVal).success;
		String error = ok ? null : SharkErrorUtil.parseResponse(result).message;

		// Dispatch goes by the request kept in the tag, not by the response, so a failed call with
		// no response still reaches the right callback.
		if (pending.request instanceof CSESecureCorpGetInfo) {
			CorpInfoListener listener = (CorpInfoListener) pending.callback;
			if (ok) {
				// The id comes from the original request, which the tag pairs with this reply.
				listener.showCorpInfo(new CorpInfo(((CSESecureCorpGetInfo) pending.request).id, (SCESecureCorpGetInfo) response));
			} else {
				listener.showError(error);
			}
		} else if (pending.request instanceof CSESecureCorpUnreg) {
			CorpDestroyCallback callback = (CorpDestroyCallback) pending.callback;
			if (ok) {
				callback.onDestroySuccess();
			} else {
				callback.onDestroyFailed(error);
			}
		} else if (pending.request instanceof CSESecureOrgEmpDel) {
			CorpQuitCallback callback = (CorpQuitCallback) pending.callback;
			if (ok) {
				callback.onQuitSuccess();
			} else {
				callback.onQuitFailed(error);
			}
		} else if (pending.request instanceof CSESecureCorpChangeOwner) {
			ChangeCallback callback = (ChangeCallback) pending.callback;
			if (ok) {
				callback.onChangeSuccess();
			} else {
				callback.onChangeFailure(error);
			}
		} else if (pending.request instanceof CSESecureCorpUpdate) {
			SharkListener listener = (SharkListener) pending.callback;
			if (ok) {
				// Update successes always report true here; failures go through onSaveFailed.
				listener.onSaveSuccess(true);
			} else {
				listener.onSaveFailed(error);
			}
		}
	}

	/** The tag of one request: the request and the callback its answer goes to. */
	static final class Pending {
		/**
		 * Kept to choose the callback type and, for info requests, to recover the requested id.
		 */
		final JceStruct request;
		/**
		 * Typed Object; onSharkResult casts it to the interface that matches the request's type.
		 */
		final Object callback;

		Pending(JceStruct request, Object callback) {
			this.request = request;
			this.callback = callback;
		}
	}
}
