package ralmevel.controller.mgr.remind;

import ralmevel.model.data.RemindComment;

/**
 * Told how adding or deleting a comment ended; errMsg is null on success.
 */
public interface StaffListener2 {
    void onCommentAdded(String errMsg, RemindComment comment);

    void onCommentDeleted(String errMsg, long commentId);
}
