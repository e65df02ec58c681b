/*
 * Sends one approve or deny decision for a single applicant and reports the result to the caller's
 * callback. Both public methods build the same request, putting the uid in a one-element list in
 * either approvedUIds or deniedUIds. Which list is set is what later tells the reply handler which
 * outcome to report. The request and callback travel together as a two-element Object array tag.
 */
package ralmevel.controller.mgr.employee;

import com.tencent.esecureshark.MESecure.CSESecureOrgEmpApproveApply;
import com.tencent.esecureshark.MESecure.CommonInput;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpApproveApply;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.apply.FragmentCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;

/**
 * 审核加入企业的申请：通过或拒绝一个申请人
 */
public class ApplyManager extends BaseManager {

	public void approveApply(int uid, FragmentCallback callback) {
		send(uid, true, callback);
	}

	public void denyApply(int uid, FragmentCallback callback) {
		send(uid, false, callback);
	}

	private void send(int uid, boolean approve, FragmentCallback callback) {
		CSESecureOrgEmpApproveApply request = new CSESecureOrgEmpApproveApply();
		CommonInput in = getCommonInput();
		// Only deviceId is copied from the base input; corp and user come from the session.
		request.comInput = new CommonInput();
		if (in != null) {
			request.comInput.deviceId = in.deviceId;
		}
		request.comInput.corpId = UserSession.getInstance().corpId;
		request.comInput.userId = UserSession.getInstance().userId;
		ArrayList uids = new ArrayList();
		uids.add(uid);
		if (approve) {
			request.approvedUIds = uids;
		} else {
			request.deniedUIds = uids;
		}
		// Tag slot 0 is the request and slot 1 the callback, the order onSharkResult reads them
		// in.
		sendRequest(9214, new Object[] { request, callback }, request, new SCESecureOrgEmpApproveApply());
	}

	@Override
	public void onSharkResult(SharkResult result) {
		Object[] tag = (Object[]) result.callback.getTag();
		CSESecureOrgEmpApproveApply request = (CSESecureOrgEmpApproveApply) tag[0];
		FragmentCallback callback = (FragmentCallback) tag[1];
		SCESecureOrgEmpApproveApply response = result.response instanceof SCESecureOrgEmpApproveApply
				? (SCESecureOrgEmpApproveApply) result.response : null;
		if (response != null && RespondUtil.parseResult(result.retCode, response.retVal).success) {
			// Exactly one list was set in send, so a non-null approvedUIds means an approval; e.g.
			// denyApply(7) leaves it null and 7 is reported as rejected.
			if (request.approvedUIds != null) {
				callback.onApplyAccepted((Integer) request.approvedUIds.get(0));
			} else {
				callback.onApplyRejected((Integer) request.deniedUIds.get(0));
			}
		} else {
			callback.onApplyError(SharkErrorUtil.parseResponse(result).message);
		}
	}
}
