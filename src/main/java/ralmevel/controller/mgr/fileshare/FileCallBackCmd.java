/*
 * Names the seven file and folder operations that a callback request can carry.
 */
package ralmevel.controller.mgr.fileshare;

enum FileCallBackCmd {
    FolderListRead,
    FolderDelete,
    FileListRead,
    FileUpload,
    FileDelete,
    FileGet,
    FileExistCheck
}
