package ralmevel.model.util;

/**
 * Receives the outcome of a BitmapFileUtil upload on the main thread. path is the local path of
 * the file sent, which keys it for the caller.
 */
public interface ResultCallback {

	/** The server's reply (JSON text) to the upload of path. */
	default void onUploadResult(String response, String path) {
		onUploadResponse(response, path);
	}

	default void onUploadResponse(String response, String path) {
	}

	/** statusCode is the HTTP status, 0 when no connection was made. */
	void onUploadError(int statusCode, String message, String path);

	void onUploadProgress(int bytesSent, int totalBytes, String path);
}
