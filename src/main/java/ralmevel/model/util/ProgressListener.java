/*
 * An implementer writes onSuccess, onFailure and onProgress, while the uploader calls the
 * ResultCallback methods. Each default method passes its arguments on unchanged to its match.
 */
package ralmevel.model.util;

/**
 * The upload callback of FileUploader, under its own method names.
 */
public interface ProgressListener extends ResultCallback {

	void onSuccess(String response, String path);

	void onFailure(int statusCode, String message, String path);

	/**
	 * The byte counts arrive as given, so an implementer must work out any percentage.
	 */
	void onProgress(int bytesSent, int totalBytes, String path);

	@Override
	default void onUploadResult(String response, String path) {
		onSuccess(response, path);
	}

	@Override
	default void onUploadError(int statusCode, String message, String path) {
		onFailure(statusCode, message, path);
	}

	@Override
	default void onUploadProgress(int bytesSent, int totalBytes, String path) {
		onProgress(bytesSent, totalBytes, path);
	}
}
