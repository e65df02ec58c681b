package ralmevel.controller.mgr.remind;

/**
 * Tags each request so its response reaches the matching handler.
 */
enum RemindManager$RemindCallBackCmd {
    RemindListRead,
    RemindAdd,
    RemindReaded,
    RemindConfirm,
    RemindCommentListRead,
    RemindCommentAdd,
    RemindCommentDelete,
    RemindSpecGet
}
