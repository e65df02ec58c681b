/*
 * Looks up the corp that the signed-in user has applied to and fans the answer out to waiting
 * listeners. It also sends SMS invitations naming the current corp and its code. Each addListener
 * call queues its listener and sends a new lookup, and each reply takes a snapshot of the queue,
 * clears it and tells every listener in the snapshot. One shared ApplyManager is kept for
 * reviewing applications.
 */
package ralmevel.controller.mgr.employee;

import android.telephony.SmsManager;
import android.text.TextUtils;

import com.tencent.esecureshark.MESecure.CSESecureUserFindApplyingCorp;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.SCESecureUserFindApplyingCorp;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工相关：查找正在申请加入的企业、审核申请（ApplyManager）、短信邀请同事
 */
public class EmployeeTable extends BaseManager {

	private static EmployeeTable instance;
	/**
	 * Created once with the class and handed out by getApplyManager.
	 */
	private static final ApplyManager applyManager = new ApplyManager();

	/**
	 * Guarded by its own monitor, since addListener and onSharkResult both change it.
	 */
	private final List<ApplyingCorpListener> listeners = new ArrayList<ApplyingCorpListener>();

	private EmployeeTable() {
	}

	public static EmployeeTable getInstance() {
		if (instance == null)
			instance = new EmployeeTable();
		return instance;
	}

	public static ApplyManager getApplyManager() {
		return applyManager;
	}

	/**
	 * Registers the listener and looks up the corp the user is applying to; the answer goes to
	 * every listener registered until then.
	 */
	public void addListener(ApplyingCorpListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
		CSESecureUserFindApplyingCorp request = new CSESecureUserFindApplyingCorp();
		CommonInput in = getCommonInput();
		request.comInput = new CommonInput();
		if (in != null) {
			request.comInput.deviceId = in.deviceId;
		}
		request.comInput.corpId = UserSession.getInstance().corpId;
		request.comInput.userId = UserSession.getInstance().userId;
		// The tag is null because replies go to the queued listeners, not to a per-request
		// callback.
		sendRequest(9010, null, request, new SCESecureUserFindApplyingCorp());
	}

	@Override
	public void onSharkResult(SharkResult result) {
		List<ApplyingCorpListener> targets;
		synchronized (listeners) {
			// Snapshot then clear under the lock, so callbacks run outside it. If two listeners
			// are added before any reply, the first reply tells both and the second reply finds
			// the list empty.
			targets = new ArrayList<ApplyingCorpListener>(listeners);
			listeners.clear();
		}
		SCESecureUserFindApplyingCorp response = result.response instanceof SCESecureUserFindApplyingCorp
				? (SCESecureUserFindApplyingCorp) result.response : null;
		boolean ok = response != null && RespondUtil.parseResult(result.retCode, response.retVal).success;
		for (ApplyingCorpListener listener : targets) {
			if (ok) {
				listener.onApplyingCorpFound(response);
			} else {
				// On failure the error text is built again for each listener.
				listener.onApplyingCorpFailed(SharkErrorUtil.parseResponse(result).message);
			}
		}
	}

	/**
	 * Invites one colleague by SMS to join the current corp with its corp code.
	 */
	public static void updateName(String name, String mobile) {
		addInvite(name, mobile);
	}

	public static void addInvite(String name, String mobile) {
		// No recipient number means no message is sent.
		if (TextUtils.isEmpty(mobile)) {
			return;
		}
		UserSession session = UserSession.getInstance();
		String text = (TextUtils.isEmpty(name) ? "" : name + "，") + session.userName + "邀请你加入企业“"
				+ session.corpName + "”，下载应用后用企业码 " + session.corpId + " 加入。";
		SmsManager sms = SmsManager.getDefault();
		// divideMessage splits the text into SMS-sized parts so a long text goes out as one
		// multipart message; the null intents mean no sent or delivery report comes back.
		ArrayList<String> parts = sms.divideMessage(text);
		sms.sendMultipartTextMessage(mobile, null, parts, null, null);
	}
}
