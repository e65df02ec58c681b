/*
 * Sends the share and comment requests of the remind feature and routes each reply to a per-kind
 * handler. Every request carries a RemindCallbackArg tag that names its kind and holds a value.
 * onSharkResult passes each result to all eight handle methods, and dispatchCallback lets only the
 * handler whose kind matches the tag act. Listeners are held in single fields replaced by the
 * newest call, in SparseArrays keyed by an id cast to int, and in a map keyed by a random request
 * id. Some calls read or write RemindDao and return cached data at once, while the network reply
 * arrives later.
 */
package ralmevel.controller.mgr.remind;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.esecureshark.MESecure.CSESecureWXShareComment;
import com.tencent.esecureshark.MESecure.CSESecureWXShareCreateShare;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetComment;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetShare;
import com.tencent.esecureshark.MESecure.CSESecureWXShareGetShareList;
import com.tencent.esecureshark.MESecure.CSESecureWXShareUpdateMemberFlag;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareComment;
import com.tencent.esecureshark.MESecure.SCESecureWXShareCreateShare;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetComment;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShare;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetShareList;
import com.tencent.esecureshark.MESecure.SCESecureWXShareUpdateMemberFlag;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.RemindAttachment;
import ralmevel.model.data.RemindComment;
import ralmevel.model.data.RemindData;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.RemindDao;
import ralmevel.model.net.SharkErrorUtil;
import ralmevel.model.net.RespondUtil;
import ralmevel.view.fragment.remind.FragmentRemindCreate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class RemindManager extends BaseManager {

    /**
     * Single-slot listener: a newer call replaces a pending one, so only the latest caller gets
     * the reply.
     */
    RemindShareListener addCallback;
    /**
     * Keyed by the share or remind id cast to int. Ids beyond int range are truncated, so
     * different ids can land on the same key.
     */
    SparseArray confirmCallbacks = new SparseArray();
    SparseArray readCallbacks = new SparseArray();

    RemindSubmitListener specCallback = null;

    /**
     * Maps a request id made in addComment to its StaffListener2. The comment handlers remove the
     * entry after notifying it.
     */
    HashMap commentCallbacks = new HashMap();
    ShareListListener shareListCallback;
    FragmentNavigator commentListCallback;

    /**
     * Fetches one share. The reply reaches specCallback through the RemindSpecGet handler.
     */
    public void getShareSpec(long shareId,RemindSubmitListener callback){
        CSESecureWXShareGetShare request = new CSESecureWXShareGetShare();
        SCESecureWXShareGetShare response = new SCESecureWXShareGetShare();
        request.comInput = super.getCommonInput();
        request.shareId = shareId;

        super.sendRequest(0x24EF, new RemindCallbackArg(RemindCallBackCmd.RemindSpecGet, false), request, response, 10000);

        specCallback = callback;
    }

    /**
     * Returns cached reminds at once, or null when includeCache is false. It also requests page 0,
     * which is delivered later to shareListCallback. The tag value is true here and false in
     * loadShareListPage.
     */
    public ArrayList getShareList(RemindData.RemindSearchType type, int pageSize, boolean includeCache, ShareListListener callback) {
        shareListCallback = callback;

        ArrayList localData = null;
        if (includeCache) {
            localData = RemindDao.loadReminds(AppInfo.application);
        }

        SCESecureWXShareGetShareList response = new SCESecureWXShareGetShareList();
        CSESecureWXShareGetShareList request = new CSESecureWXShareGetShareList();
        request.comInput = super.getCommonInput();
        request.getType = type.getJceType();
        request.pageIndex = 0;
        request.pageSize = pageSize;
        super.sendRequest(0x24F0, new RemindCallbackArg(RemindCallBackCmd.RemindListRead, true), request, response, 10000);

        return localData;
    }

    public void loadShareListPage(RemindData.RemindSearchType type, int totalCount, int pageSize, ShareListListener callback) {
        shareListCallback = callback;
        SCESecureWXShareGetShareList response = new SCESecureWXShareGetShareList();
        CSESecureWXShareGetShareList request = new CSESecureWXShareGetShareList();
        request.comInput = super.getCommonInput();
        request.getType = type.getJceType();
        // The page index is ceil(totalCount / pageSize). totalCount 25 with pageSize 10 gives
        // ceil(2.5) = 3, and 20 gives 2. A pageSize of 0 gives Infinity, which casts to
        // Integer.MAX_VALUE, or NaN for 0/0, which casts to 0.
        request.pageIndex = (int) Math.ceil((double) totalCount / (double) pageSize);
        request.pageSize = pageSize;
        super.sendRequest(0x24F0, new RemindCallbackArg(RemindCallBackCmd.RemindListRead, false), request, response, 10000);
    }

    /**
     * The RemindData itself goes in the tag, so the add handler receives it along with the reply.
     */
    public void addShare(RemindData remindData, RemindShareListener callback) {
        addCallback = callback;
        SCESecureWXShareCreateShare response = new SCESecureWXShareCreateShare();
        CSESecureWXShareCreateShare request = new CSESecureWXShareCreateShare();
        request.comInput = super.getCommonInput();
        request.shareInfo = remindData.toShareInfo();
        super.sendRequest(0x24EB, new RemindCallbackArg(RemindCallBackCmd.RemindAdd, remindData), request, response, 10000);
    }

    /**
     * Stores the listener under the share id only when one is given. It then sends memberFlag 3 on
     * the same command as markShareRead. For a Public remind it also sends the session's WX id
     * with updateByWX set.
     */
    public void confirmShare(long shareId, FragmentRemindCreate.RemindType remindType, ContactHost callback) {
        if (callback != null) {
            confirmCallbacks.append((int) shareId, callback);
        }

        SCESecureWXShareUpdateMemberFlag response = new SCESecureWXShareUpdateMemberFlag();
        CSESecureWXShareUpdateMemberFlag request = new CSESecureWXShareUpdateMemberFlag();
        request.comInput = super.getCommonInput();
        request.shareId = (int) shareId;
        request.memberFlag = 3;

        if (remindType == FragmentRemindCreate.RemindType.Public) {
            request.wxId = UserSession.getInstance().weiXinInfo.wxId;
            request.updateByWX = true;
        }

        super.sendRequest(0x24F1, new RemindCallbackArg(RemindCallBackCmd.RemindConfirm, shareId), request, response, 10000);
    }

    /**
     * Uses the same command as confirmShare, but with memberFlag 1 and the RemindReaded tag, so
     * the two replies reach different handlers.
     */
    public void markShareRead(long remindId, RemindReadListener callback) {
        if (callback != null) {
            readCallbacks.append((int) remindId, callback);
        }

        SCESecureWXShareUpdateMemberFlag response = new SCESecureWXShareUpdateMemberFlag();
        CSESecureWXShareUpdateMemberFlag request = new CSESecureWXShareUpdateMemberFlag();
        request.comInput = super.getCommonInput();
        request.shareId = (int) remindId;
        request.memberFlag = 1;
        super.sendRequest(0x24F1, new RemindCallbackArg(RemindCallBackCmd.RemindReaded, remindId), request, response, 10000);
    }

    /**
     * Returns comments cached in the database at once. The server list later reaches
     * commentListCallback through CommentListCallback, which saves it and clears the field.
     */
    public ArrayList getComments(long shareId, FragmentNavigator callback) {
        commentListCallback = callback;

        ArrayList localData = RemindDao.loadComments(AppInfo.application, shareId);

        CSESecureWXShareGetComment request = new CSESecureWXShareGetComment();
        SCESecureWXShareGetComment response = new SCESecureWXShareGetComment();
        request.comInput = super.getCommonInput();
        request.shareId = shareId;
        super.sendRequest(0x24F3, new RemindCallbackArg(RemindCallBackCmd.RemindCommentListRead, shareId), request, response, 10000);

        return localData;
    }

    public void addComment(RemindComment remindComment, StaffListener2 callback) {
        // A random UUID with its dashes removed (32 hex characters) keys the listener, so
        // concurrent adds each reach their own listener.
        String requestId = UUID.randomUUID().toString().replace("-", "");
        if (callback != null) {
            commentCallbacks.put(requestId, callback);
        }

        SCESecureWXShareComment response = new SCESecureWXShareComment();
        CSESecureWXShareComment request = new CSESecureWXShareComment();
        request.comInput = super.getCommonInput();
        request.shareId = remindComment.remindId;
        request.content = remindComment.comment;

        // Pairs the request id with the comment so CommentAddCallback can update the comment and
        // find the listener.
        CommentRequest param = new CommentRequest(requestId, remindComment);
        super.sendRequest(0x24F2, new RemindCallbackArg(RemindCallBackCmd.RemindCommentAdd, param), request, response, 10000);
    }

    public void saveRemind(RemindAttachment remind) {
        RemindDao.updateRemindResource(AppInfo.application, remind);
    }

    public void saveRemindList(List data) {
        RemindDao.updateRemindAttachments(AppInfo.application, data);
    }

    /**
     * Each handle method builds a fresh handler and leaves it to dispatchCallback whether this
     * result is that handler's kind.
     */
    private void handleCommentList(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindCommentListRead, new CommentListCallback(this));
    }

    private final void handleCommentDelete(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindCommentDelete, new CommentDeleteCallback(this));
    }

    private final void handleCommentAdd(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindCommentAdd, new CommentAddCallback(this));
    }

    private final void handleConfirm(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindConfirm, new RemindConfirmCallback(this));
    }

    private final void handleReaded(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindReaded, new RemindReadCallback(this));
    }

    private final void handleAdd(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindAdd, new RemindAddCallback(this));
    }

    private final void handleListRead(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindListRead, new RemindListCallback(this));
    }

    private final void handleSpecGet(SharkResult result) {
        dispatchCallback(result, RemindCallBackCmd.RemindSpecGet, new RemindSpecCallback(this));
    }

    /**
     * The tag must be a RemindCallbackArg, or the cast throws. A non-null response yields errMsg
     * null on success, or the SharkErrorUtil message on failure. A null response still reaches the
     * handler, with a fixed network/server error text, so handlers must not read the response when
     * errMsg is set.
     */
    private void dispatchCallback(SharkResult result, RemindCallBackCmd cmd, RemindResponseHandler callback) {
        RemindCallbackArg cbArg = (RemindCallbackArg) result.callback.getTag();
        if (cbArg.cmd == cmd) {
            JceStruct response = result.response;

            ReturnValue retVal = null;

            if (response != null) {
                String errMsg;
                retVal = callback.getReturnValue(response);
                if (RespondUtil.parseResult(result.retCode, retVal).success) {
                    errMsg = null;
                } else {
                    ErrorInfo info = SharkErrorUtil.parseResponse(result);
                    errMsg = info.message;
                }

                callback.onCallback(response,cbArg.value,errMsg);
            } else {
                callback.onCallback(null,cbArg.value,"网络或服务器异常，请稍候重试");
            }
        }
    }

    /**
     * All eight run for every result, but only the one whose cmd equals the tag's cmd does
     * anything.
     */
    @Override
    public void onSharkResult(SharkResult result) {
        handleListRead(result);
        handleAdd(result);
        handleConfirm(result);
        handleCommentAdd(result);
        handleCommentDelete(result);
        handleCommentList(result);
        handleReaded(result);
        handleSpecGet(result);
    }

    /**
     * Request kinds carried in the tag. Each value is checked by exactly one handle method.
     */
    enum RemindCallBackCmd {
        RemindListRead,
        RemindAdd,
        RemindReaded,
        RemindConfirm,
        RemindCommentListRead,
        RemindCommentAdd,
        RemindCommentDelete,
        RemindSpecGet
    }
}
