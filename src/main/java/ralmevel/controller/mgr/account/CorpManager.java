/*
 * Sends the corp-joining requests and routes each answer to the callback given with it. Every
 * public request goes through send. send wraps the request and its callback in a Pending, lists
 * it, and uses it as the request's tag. onSharkResult takes the Pending back from the tag, and
 * only if it is still listed does it pick the callback by the request's type. cancelRequests
 * empties the list so late answers are dropped, and closes a face-to-face room this manager
 * opened. A room whose create answer arrives after that is closed as well.
 */
package ralmevel.controller.mgr.account;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpGetApplyList;
import com.tencent.esecureshark.MESecure.CSESecureUserCancelApplyingCorp;
import com.tencent.esecureshark.MESecure.CSESecureUserGetStatus;
import com.tencent.esecureshark.MESecure.CSESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.CSESecureWifiCloseJoinRoom;
import com.tencent.esecureshark.MESecure.CSESecureWifiCreateJoinRoom;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpGetInfo;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpGetApplyList;
import com.tencent.esecureshark.MESecure.SCESecureUserCancelApplyingCorp;
import com.tencent.esecureshark.MESecure.SCESecureUserGetStatus;
import com.tencent.esecureshark.MESecure.SCESecureUserJoinCorp;
import com.tencent.esecureshark.MESecure.SCESecureWifiCloseJoinRoom;
import com.tencent.esecureshark.MESecure.SCESecureWifiCreateJoinRoom;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.corp.ApplyListCallback;
import ralmevel.controller.mgr.corp.ContactListener;
import ralmevel.controller.mgr.corp.FragmentCallback;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountSP;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入企业：企业码查询、申请加入、申请状态、撤销申请，以及面对面加入（管理员开启面对面、审核申请人）
 */
public class CorpManager extends BaseManager {

	/** How long a face-to-face join room stays open, in seconds. */
	private static final long FACE_ROOM_VALID_TIME = 30 * 60;

	private static CorpManager instance;

	/**
	 * Requests whose answers still go to their callbacks. cancelRequests empties it, so answers
	 * that arrive after the page left are dropped.
	 */
	private final List<Pending> pendings = new ArrayList<Pending>();

	/**
	 * Set when a create-room answer succeeds for a listed request. cancelRequests clears it when
	 * it sends the close.
	 */
	private boolean faceRoomOpen;

	private CorpManager() {
	}

	public static CorpManager getInstance() {
		if (instance == null)
			instance = new CorpManager();
		return instance;
	}

	/**
	 * Applies to join a corp. joinType: 2 by corp code, 4 from the Wi-Fi corp list, 8 face to face.
	 */
	public void request(int joinType, int cid, CommonCallback callback) {
		CSESecureUserJoinCorp request = new CSESecureUserJoinCorp();
		request.comInput = commonInput();
		request.cid = cid;
		// The applicant's name: the session's name, or the stored one when the session has none.
		request.uName = currentUname();
		request.joinType = joinType;
		// Each public method pairs its request and command with a new response object of the
		// matching type.
		send(9008, request, new SCESecureUserJoinCorp(), callback);
	}

	public void queryCorpInfo(int cid, CorpInfoCallback callback) {
		CSESecureCorpGetInfo request = new CSESecureCorpGetInfo();
		request.id = cid;
		request.comInput = commonInput();
		request.getUnreg = false;
		send(9054, request, new SCESecureCorpGetInfo(), callback);
	}

	public void queryJoinStatus(int cid, JoinStatusCallback callback) {
		CSESecureUserGetStatus request = new CSESecureUserGetStatus();
		request.id = cid;
		request.comInput = commonInput();
		send(9004, request, new SCESecureUserGetStatus(), callback);
	}

	public void refreshJoinStatus(int cid, JoinStatusCallback callback) {
		// Sends the same status request as queryJoinStatus.
		queryJoinStatus(cid, callback);
	}

	public void cancelJoinApply(int cid, JoinCorpCallback callback) {
		CSESecureUserCancelApplyingCorp request = new CSESecureUserCancelApplyingCorp();
		request.comInput = commonInput();
		request.cid = cid;
		send(9009, request, new SCESecureUserCancelApplyingCorp(), callback);
	}

	/**
	 * The admin opens a face-to-face join room at the access points around him. Users who search
	 * the same access points find the corp and apply with joinType 8.
	 */
	public void openFaceToFace(List aps, ContactListener listener) {
		CSESecureWifiCreateJoinRoom request = new CSESecureWifiCreateJoinRoom();
		request.comInput = commonInput();
		request.apList = new ArrayList();
		// The access points go into a new list, so later changes to the caller's list do not reach
		// the request.
		request.apList.addAll(aps);
		// 30 * 60 = 1800 seconds.
		request.validTime = FACE_ROOM_VALID_TIME;
		send(9603, request, new SCESecureWifiCreateJoinRoom(), listener);
	}

	/**
	 * The applicants of the current corp that applied with this join type and still wait.
	 */
	public void requestApplyList(ApplyListCallback callback, int joinType) {
		CSESecureOrgEmpGetApplyList request = new CSESecureOrgEmpGetApplyList();
		request.comInput = commonInput();
		request.joinType = joinType;
		request.onlyApplying = true;
		send(9213, request, new SCESecureOrgEmpGetApplyList(), callback);
	}

	public void approve(int uid, FragmentCallback callback) {
		CSESecureOrgEmpApproveApply request = new CSESecureOrgEmpApproveApply();
		request.comInput = commonInput();
		request.approvedUIds = new ArrayList();
		// One uid per call. onSharkResult reads it back from index 0 to tell the callback which
		// applicant was approved.
		request.approvedUIds.add(uid);
		send(9214, request, new SCESecureOrgEmpApproveApply(), callback);
	}

	/**
	 * Drops the callbacks of the requests still under way and closes an open face-to-face room.
	 */
	public void cancelRequests() {
		synchronized (pendings) {
			// Emptying the list is what drops the callbacks: each answer still on its way finds
			// its Pending missing in onSharkResult.
			pendings.clear();
		}
		if (faceRoomOpen) {
			faceRoomOpen = false;
			CSESecureWifiCloseJoinRoom request = new CSESecureWifiCloseJoinRoom();
			request.comInput = commonInput();
			// The close request itself is the tag, not a Pending, so its answer fails the Pending
			// check in onSharkResult and is ignored.
			sendRequest(9605, request, request, new SCESecureWifiCloseJoinRoom());
		}
	}

	private void send(int cmd, JceStruct request, JceStruct response, Object callback) {
		Pending pending = new Pending(request, callback);
		synchronized (pendings) {
			// The Pending is listed before sending, so even an answer that comes back at once
			// finds it.
			pendings.add(pending);
		}
		sendRequest(cmd, pending, request, response);
	}

	private String currentUname() {
		String uname = UserSession.getInstance().userName;
		if (TextUtils.isEmpty(uname)) {
			uname = AccountSP.instance.getString("string_uname", "");
		}
		return uname;
	}

	/**
	 * A copy of the session's common input with the current corp and user.
	 */
	private CommonInput commonInput() {
		// Copies only the device id, timezone, version and channel from the session's common
		// input, then adds the current corp and user ids. With no session input those four stay at
		// their defaults.
		CommonInput in = getCommonInput();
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
		Object tag = result.callback.getTag();
		// Answers tagged with anything but a Pending end here, including the room-close requests.
		if (!(tag instanceof Pending)) {
			return;
		}
		Pending pending = (Pending) tag;
		boolean live;
		synchronized (pendings) {
			// remove returns false when cancelRequests has emptied the list since this request was
			// sent.
			live = pendings.remove(pending);
		}
		if (!live) {
			// A room opened again since (on resume) is the corp's one room; it must stay open.
			boolean reopened = faceRoomOpen;
			synchronized (pendings) {
				// A create request that is still listed means the page asked for a room again,
				// which also counts as reopened.
				for (Pending other : pendings) {
					reopened |= other.request instanceof CSESecureWifiCreateJoinRoom;
				}
			}
			// Example: the page leaves, cancelRequests finds no room open yet, and then the create
			// answer arrives with success. With no other room in play, this room is closed.
			if (!reopened && pending.request instanceof CSESecureWifiCreateJoinRoom && result.response instanceof SCESecureWifiCreateJoinRoom
					&& RespondUtil.parseResult(result.retCode, ((SCESecureWifiCreateJoinRoom) result.response).retVal).success) {
				// The page left before the room was created: close it now.
				CSESecureWifiCloseJoinRoom close = new CSESecureWifiCloseJoinRoom();
				close.comInput = commonInput();
				sendRequest(9605, close, close, new SCESecureWifiCloseJoinRoom());
			}
			return;
		}
		JceStruct response = result.response;
		ReturnValue retVal = null;
		// Each response type keeps its status in its own retVal field, so the type decides where
		// to read it. An unknown type leaves retVal null for parseResult.
		if (response instanceof SCESecureUserJoinCorp) {
			retVal = ((SCESecureUserJoinCorp) response).retVal;
		} else if (response instanceof SCESecureCorpGetInfo) {
			retVal = ((SCESecureCorpGetInfo) response).retVal;
		} else if (response instanceof SCESecureUserGetStatus) {
			retVal = ((SCESecureUserGetStatus) response).retVal;
		} else if (response instanceof SCESecureUserCancelApplyingCorp) {
			retVal = ((SCESecureUserCancelApplyingCorp) response).retVal;
		} else if (response instanceof SCESecureWifiCreateJoinRoom) {
			retVal = ((SCESecureWifiCreateJoinRoom) response).retVal;
		} else if (response instanceof SCESecureOrgEmpGetApplyList) {
			retVal = ((SCESecureOrgEmpGetApplyList) response).retVal;
		} else if (response instanceof SCESecureOrgEmpApproveApply) {
			retVal = ((SCESecureOrgEmpApproveApply) response).retVal;
		}
		// A missing response counts as a failure whatever parseResult says about the code.
		boolean ok = response != null && RespondUtil.parseResult(result.retCode, retVal).success;
		// The error text is built only on failure; on success it is null.
		String error = ok ? null : SharkErrorUtil.parseResponse(result).message;
		JceStruct request = pending.request;

		// The request's type picks the callback, not the response's, because the response may be
		// missing. The cast holds because each public method pairs one request type with one
		// callback type.
		if (request instanceof CSESecureUserJoinCorp) {
			CommonCallback callback = (CommonCallback) pending.callback;
			if (ok) {
				callback.onJoinSuccess((CSESecureUserJoinCorp) request, (SCESecureUserJoinCorp) response);
			} else {
				callback.onRequestError(error);
			}
		} else if (request instanceof CSESecureCorpGetInfo) {
			CorpInfoCallback callback = (CorpInfoCallback) pending.callback;
			if (ok) {
				// The corp id comes from the request, since queryCorpInfo put it there.
				callback.onCorpInfoLoaded(new CorpInfo(((CSESecureCorpGetInfo) request).id, (SCESecureCorpGetInfo) response));
			} else {
				callback.onJoinError(error);
			}
		} else if (request instanceof CSESecureUserGetStatus) {
			JoinStatusCallback callback = (JoinStatusCallback) pending.callback;
			if (ok) {
				callback.onStatusChanged(((SCESecureUserGetStatus) response).status);
			} else {
				callback.onError(error);
			}
		} else if (request instanceof CSESecureUserCancelApplyingCorp) {
			JoinCorpCallback callback = (JoinCorpCallback) pending.callback;
			if (ok) {
				callback.onEnterWizard();
			} else {
				callback.onJoinFailed(error);
			}
		} else if (request instanceof CSESecureWifiCreateJoinRoom) {
			ContactListener listener = (ContactListener) pending.callback;
			if (ok) {
				// Remembered so that cancelRequests closes the room later.
				faceRoomOpen = true;
				listener.onOpened();
			} else {
				listener.onError(error);
			}
		} else if (request instanceof CSESecureOrgEmpGetApplyList) {
			ApplyListCallback callback = (ApplyListCallback) pending.callback;
			if (ok) {
				callback.onApplyListLoaded((SCESecureOrgEmpGetApplyList) response);
			} else {
				callback.onRequestFailed(error);
			}
		} else if (request instanceof CSESecureOrgEmpApproveApply) {
			FragmentCallback callback = (FragmentCallback) pending.callback;
			// The uid that approve put at index 0.
			int uid = (Integer) ((CSESecureOrgEmpApproveApply) request).approvedUIds.get(0);
			if (ok) {
				callback.onApproved(uid);
			} else {
				callback.onApproveError(error);
			}
		}
	}

	/** The tag of one request: the request and the callback its answer goes to. */
	static final class Pending {
		/**
		 * equals is not overridden, so remove on the pending list matches this exact object.
		 */
		final JceStruct request;
		final Object callback;

		Pending(JceStruct request, Object callback) {
			this.request = request;
			this.callback = callback;
		}
	}
}
