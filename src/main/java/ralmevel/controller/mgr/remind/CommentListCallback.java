/*
 * Handles the reply to a comment-list request for one share. On success it converts the comments,
 * resolves portrait URLs and saves them. It then passes them, earliest first, to the single list
 * listener held by RemindManager and clears that listener.
 */
package ralmevel.controller.mgr.remind;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureWXShareGetComment;

import ralmevel.controller.mgr.common.PortraitUrlHelper;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.RemindComment;
import ralmevel.model.database.RemindDao;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

class CommentListCallback implements RemindResponseHandler {

    final RemindManager mgr;

    CommentListCallback(RemindManager mgr) {
        this.mgr = mgr;
    }

    @Override
    public ReturnValue getReturnValue(Object response) {
        return this.getRetVal((SCESecureWXShareGetComment)response);
    }

    @Override
    public void onCallback(Object response, Object argument, String errMsg) {
        handleCommentList((SCESecureWXShareGetComment) response, argument, errMsg);
    }

    public void handleCommentList(SCESecureWXShareGetComment response, Object shareIdArg, String errMsg) {
        // The argument must be a Long; unboxing a null throws NullPointerException.
        long shareId = (Long) shareIdArg;
        ArrayList comments = null;
        // On error, comments stays null and nothing is saved, so the listener gets errMsg with a
        // null list. response.comment is read only when errMsg is blank.
        if (FileUtils.isBlank(errMsg)) {
            comments = RemindComment.fromShareComments(shareId, response.comment);
            for(RemindComment remindComment : (ArrayList<RemindComment>) comments) {
                remindComment.userPortrait = PortraitUrlHelper.resolve(remindComment.userPortrait);
            }

            RemindDao.saveComments(AppInfo.application, comments);
        }

        if (mgr.commentListCallback != null) {
            // Sorting happens after saving, so the creation-time order applies only to what the
            // listener receives.
            if (!ListUtil.isEmpty(comments)) {
                Collections.sort(comments, new CommentTimeComparator(this));
            }
            mgr.commentListCallback.onCommentsLoaded(errMsg, comments);
            mgr.commentListCallback = null;
        }
    }

    public ReturnValue getRetVal(SCESecureWXShareGetComment response) {
        return response.retVal;
    }


}
