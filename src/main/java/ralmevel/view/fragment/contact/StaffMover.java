package ralmevel.view.fragment.contact;

import com.pelmelix.common.PELMELIXContextInternal;
import com.tencent.esecureshark.MESecure.CSESecureOrgEmpMov;
import com.tencent.esecureshark.MESecure.SCESecureOrgEmpMov;

import ralmevel.controller.function.push.PushManager;
import ralmevel.model.data.ResultHandler;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.session.DeviceInfo;

/**
 * Sends the move of one staff member to another department (OrgEmpMov). The reply goes to the
 * handler's handleResult, which matches it by the returned callback and reads the request back.
 */
final class StaffMover {
    static final int CMD_ORG_EMP_MOV = 9206;

    private StaffMover() {
    }

    static CSESecureOrgEmpMov newRequest(int cid, int uid, int oid, int newOid) {
        return new CSESecureOrgEmpMov(uid, cid, oid, newOid, DeviceInfo.getInstance().commonInput);
    }

    static SharkCallback send(ResultHandler handler, CSESecureOrgEmpMov request) {
        SharkCallback callback = new SharkCallback(handler, request);
        PELMELIXContextInternal.getSharkQueue().sendShark(CMD_ORG_EMP_MOV, request,
                new SCESecureOrgEmpMov(), PushManager.maxNoticeCount, callback);
        return callback;
    }
}
