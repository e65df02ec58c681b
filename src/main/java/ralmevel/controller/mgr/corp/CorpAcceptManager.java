/*
 * Sends corp accept and approve requests and routes their answers to listeners held in one static
 * set that both share. An accept that succeeds is not reported as finished. Its list is sent on
 * through approveCorp, and the listener hears onApproved or onApproveFailed only when that answer
 * returns. Each answer empties the set before notifying, so a listener is called once per answer,
 * and a listener added twice is notified once.
 */
package ralmevel.controller.mgr.corp;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CA_PassItem;
import com.tencent.esecureshark.MESecure.CSESecureCorpAccept;
import com.tencent.esecureshark.MESecure.CSESecureCorpApprove;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureCorpAccept;
import com.tencent.esecureshark.MESecure.SCESecureCorpApprove;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CorpAcceptManager extends BaseManager {
    /**
     * A HashSet, so adding a listener that is already present has no effect. Accept and approve
     * answers share it, so an answer of either kind notifies and removes the listeners registered
     * for the other.
     */
    private static Set pendingCallbacks;

    public void acceptCorp(ArrayList acceptList, CorpApproveListener listener) {
        if(CorpAcceptManager.pendingCallbacks == null) {
            CorpAcceptManager.pendingCallbacks = new HashSet();
        }

        CorpAcceptManager.pendingCallbacks.add(listener);
        CSESecureCorpAccept request = new CSESecureCorpAccept();
        SCESecureCorpAccept response = new SCESecureCorpAccept();
        // acceptList must hold Integer corp ids, because a successful accept passes it to
        // approveCorp, which casts each element to Integer.
        request.acceptList = acceptList;
        request.comInput = DeviceInfo.getInstance().commonInput;
        this.sendRequest(9059, request, request, response, 10000L);
    }

    public void approveCorp(List corpIds, CorpApproveListener listener) {
        if(CorpAcceptManager.pendingCallbacks == null) {
            CorpAcceptManager.pendingCallbacks = new HashSet();
        }

        CorpAcceptManager.pendingCallbacks.add(listener);
        CSESecureCorpApprove request = new CSESecureCorpApprove();
        request.comInput = DeviceInfo.getInstance().commonInput;
        SCESecureCorpApprove response = new SCESecureCorpApprove();
        // Each corp id becomes one CA_PassItem, and an empty list sends an empty passList.
        request.passList = new ArrayList();
        for(Integer corpId : (List<Integer>) corpIds) {
            CA_PassItem item = new CA_PassItem();
            item.corpId = corpId;
            request.passList.add(item);
        }

        // No tag is passed, since the approve handler does not read one.
        this.sendRequest(9056, null, request, response, 10000L);
    }

    @Override
    public void onSharkResult(SharkResult result) {
        // Matches on commandId: 9056 or 19056 mark approve answers, and 9059 or 19059 mark accept
        // answers.
        int commandId = result.commandId;
        JceStruct response = result.response;
        if(commandId == 9056 || commandId == 19056) {
            if(CorpAcceptManager.pendingCallbacks != null && CorpAcceptManager.pendingCallbacks.size() > 0) {
                // The set is copied and cleared before the loop, so each listener is called once
                // for this answer.
                Set listeners = new HashSet(CorpAcceptManager.pendingCallbacks);
                CorpAcceptManager.pendingCallbacks.clear();
                for(CorpApproveListener listener : (Set<CorpApproveListener>) listeners) {
                    if(response != null && response instanceof SCESecureCorpApprove) {
                        SCESecureCorpApprove approve = (SCESecureCorpApprove) response;
                        ReturnValue retVal = approve == null ? null : approve.retVal;
                        // Here success is judged from result.subCommand together with the server's
                        // retVal.
                        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
                        Map cidResult = approve.cid_result;
                        if(respondResult.success) {
                            listener.onApproved(cidResult);
                        }
                        else {
                            listener.onApproveFailed(SharkErrorUtil.parseResponse(result).message);
                        }
                    }
                    else {
                        // A missing or wrongly typed response gets a fixed message.
                        listener.onApproveFailed("网络或服务器异常，请稍候重试");
                    }
                }
            }
        }
        else if(commandId == 19059 || commandId == 9059) {
            if(CorpAcceptManager.pendingCallbacks != null && CorpAcceptManager.pendingCallbacks.size() > 0) {
                Set listeners = new HashSet(CorpAcceptManager.pendingCallbacks);
                // The set is cleared before the loop, so listeners re-added below for a successful
                // accept survive to hear the approve answer.
                CorpAcceptManager.pendingCallbacks.clear();
                // Only the last successful listener and its list are kept, so at most one approve
                // request is sent per accept answer.
                CorpApproveListener approveListener = null;
                ArrayList approveList = null;
                for(CorpApproveListener listener : (Set<CorpApproveListener>) listeners) {
                    if(response != null && response instanceof SCESecureCorpAccept) {
                        SCESecureCorpAccept accept = (SCESecureCorpAccept) response;
                        ReturnValue retVal = accept == null ? null : accept.retVal;
                        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, retVal);
                        Map cidResult = accept.cid_result;
                        // On success the same acceptList is sent on as an approve request, so
                        // onApproved arrives only after a second round trip. The listener is added
                        // back for that answer, and one approve request is sent after the loop.
                        ArrayList acceptList = ((CSESecureCorpAccept)result.callback.getTag()).acceptList;
                        if(respondResult.success) {
                            CorpAcceptManager.pendingCallbacks.add(listener);
                            approveListener = listener;
                            approveList = acceptList;
                        }
                        else {
                            listener.onAcceptFailed(SharkErrorUtil.parseResponse(result).message);
                        }
                    }
                    else {
                        listener.onAcceptFailed("网络或服务器异常，请稍候重试");
                    }
                }
                // For example, if two listeners both succeed, both are re-added and one approve
                // request goes out with the last one's list. Its answer then notifies both, and
                // approveCorp's own add of that listener is a no-op.
                if(approveListener != null) {
                    this.approveCorp(((List)approveList), approveListener);
                }
            }
        }
    }
}
