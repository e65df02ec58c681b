/*
 * Handles the reply to an add-comment request. It stores the server's comment id on the local
 * comment, saves the comment to the database on success, and hands the result to the listener
 * registered under the request id. The CommentRequest built by RemindManager.addComment carries
 * both the id and the comment.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareComment;

import ralmevel.model.session.AppInfo;
import ralmevel.model.data.RemindComment;
import ralmevel.model.database.RemindDao;
import ralmevel.view.view.lock.FileUtils;

class CommentAddCallback implements RemindResponseHandler {
    final RemindManager mgr;

    CommentAddCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return this.getRetVal((SCESecureWXShareComment)response);
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleAdd((SCESecureWXShareComment) response, argument, errMsg);
    }

    public void handleAdd(SCESecureWXShareComment response, Object callbackHolderArg,String errMsg) {
        CommentRequest callbackHolder = (CommentRequest) callbackHolderArg;
        RemindComment comment = (RemindComment)callbackHolder.data;

        // The id is copied whenever a response exists, even on error. A null response leaves the
        // comment's id unchanged.
        if (response != null) {
            comment.remindCommentId = response.commId;
        }

        if (FileUtils.isBlank(errMsg)) {
            RemindDao.insertComment(AppInfo.application, comment);
        }

        // Reached on error too, so the listener always sees errMsg. Removing the entry makes each
        // add report once; nothing is found when addComment got a null listener.
        if (mgr.commentCallbacks.containsKey(callbackHolder.requestId)) {
            StaffListener2 callback = (StaffListener2) mgr.commentCallbacks.get(callbackHolder.requestId);
            callback.onCommentAdded(errMsg, comment);
            mgr.commentCallbacks.remove(callbackHolder.requestId);
        }
    }

    public ReturnValue getRetVal(SCESecureWXShareComment response) {
        return response.retVal;
    }

}
