package ralmevel.model.util;

/**
 * BitmapFileUtil's uploader for callers that listen through ProgressListener.
 */
public class FileUploader extends BitmapFileUtil {

	public FileUploader(ProgressListener listener) {
		super(listener);
	}
}
