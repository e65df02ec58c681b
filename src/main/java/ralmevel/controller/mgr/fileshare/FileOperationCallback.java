/*
 * Receives outcomes of list reads as FileListData and outcomes of single-entry operations as any
 * object, each paired with an error message.
 */
package ralmevel.controller.mgr.fileshare;

import ralmevel.model.data.FileListData;

public interface FileOperationCallback {

	void onListResult(String errMessage, FileListData data);

	void onObjectResult(String errMessage, Object data);
}
