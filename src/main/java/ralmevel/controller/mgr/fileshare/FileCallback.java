/*
 * Callback contract for file-list loads and file deletions, each reporting an error message first.
 */
package ralmevel.controller.mgr.fileshare;

import java.util.ArrayList;

// 文件数据获取回调
public interface FileCallback {
    void onFileListLoaded(String errorMsg, ArrayList fileList);//获取文件列表回调

    void onFileDeleted(String errorMsg, long fileId);//删除文件回调
}
