/*
 * Handles the reply to a delete-comment request. On success it deletes the comment from the local
 * database, then notifies and removes the listener stored under the request id.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareDelComment;

import ralmevel.model.session.AppInfo;
import ralmevel.model.database.RemindDao;
import ralmevel.view.view.lock.FileUtils;

class CommentDeleteCallback implements RemindResponseHandler {
    final RemindManager mgr;

    CommentDeleteCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return this.getRetVal((SCESecureWXShareDelComment)response);
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleDelete((SCESecureWXShareDelComment) response, argument, errMsg);
    }

    public void handleDelete(SCESecureWXShareDelComment response, Object callbackHolderArg, String errMsg) {
        CommentRequest callbackHolder = (CommentRequest) callbackHolderArg;
        // data must be a long array of at least two values. Both go to deleteComment, and data[1]
        // is what the listener receives.
        long[] data = (long[])callbackHolder.data;

        if (FileUtils.isBlank(errMsg)) {
            RemindDao.deleteComment(AppInfo.application, data[0], data[1]);
        }

        // Runs on error as well, so the listener gets errMsg either way. Removal makes the
        // notification one-shot.
        if (mgr.commentCallbacks.containsKey(callbackHolder.requestId)) {
            StaffListener2 callback = (StaffListener2) mgr.commentCallbacks.get(callbackHolder.requestId);
            callback.onCommentDeleted(errMsg, data[1]);
            mgr.commentCallbacks.remove(callbackHolder.requestId);
        }
    }

    public ReturnValue getRetVal(SCESecureWXShareDelComment response) {
        return response.retVal;
    }
}
