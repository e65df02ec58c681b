/*
 * Receives the outcome of one file lookup: an error message or a FileEntry.
 */
package ralmevel.controller.mgr.fileshare;

import ralmevel.model.data.FileEntry;

public interface FileInfoCallback {

	void onFileResult(String errMessage, FileEntry file);
}
