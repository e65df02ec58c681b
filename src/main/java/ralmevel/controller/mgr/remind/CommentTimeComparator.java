/*
 * Orders RemindComment objects by createTime, earliest first.
 */
package ralmevel.controller.mgr.remind;

import ralmevel.model.data.RemindComment;

import java.util.Comparator;

class CommentTimeComparator implements Comparator {

    final CommentListCallback listCallback;

    CommentTimeComparator(CommentListCallback callback) {
        listCallback = callback;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareByTime((RemindComment) a, (RemindComment) b);
    }

    /**
     * Returns -1, 0 or 1 by direct comparison. For example, createTime 5 against 9 gives -1, so 5
     * sorts first.
     */
    public int compareByTime(RemindComment a, RemindComment b) {
        if (a.createTime == b.createTime) {
            return 0;
        }

        if (a.createTime > b.createTime) {
            return 1;
        }

        return -1;
    }

}
