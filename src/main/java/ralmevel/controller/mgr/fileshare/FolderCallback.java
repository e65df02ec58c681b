/*
 * Callback contract for folder-list loads and folder deletions, each reporting an error message
 * first.
 */
package ralmevel.controller.mgr.fileshare;

import java.util.ArrayList;

// 文件夹数据获取回调
public interface FolderCallback {

    void onFolderListLoaded(String errorMsg, ArrayList folderList);//获取文件夹列表回调

    void onFolderDeleted(String errorMsg, long folderId);//删除文件夹回调
}
