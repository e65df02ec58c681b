/*
 * Receives an upload's result: an error message or null, with the FileEntry.
 */
package ralmevel.controller.mgr.fileshare;

import ralmevel.model.data.FileEntry;

public interface FileUploadCallback {

	void onUploadResult(String errMessage, FileEntry file);
}
