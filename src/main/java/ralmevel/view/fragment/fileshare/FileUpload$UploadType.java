package ralmevel.view.fragment.fileshare;

/**
 * Upload category that uploadFiles hands to each FileUploadTask.
 */
public enum FileUpload$UploadType {
	Image, File, Portrait
}
