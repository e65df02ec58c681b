package ralmevel.view.fragment.filepicker;

import android.content.Context;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.IdListUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;

/**
 * File helpers of the file picker: the storage root it browses, which entries it lists, the
 * FileInfo2 of a file, and how sizes and dates are shown.
 */
public class FileUtils {

	private FileUtils() {
	}

	public static String getRootPath() {
		return IdListUtil.getRootPath();
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Hidden entries (a name starting with a dot) are not listed. */
	public static boolean isFileVisible(String path) {
		return !new File(path).getName().startsWith(".");
	}

	/** Only entries the app may read are listed. */
	public static boolean isFileAllowed(String path) {
		return new File(path).canRead();
	}

	/**
	 * The entry for file; a folder counts its listed children (through filter). Null when the file
	 * is gone, or hidden while showHidden is false.
	 */
	public static FileInfo2 getFileInfo(File file, FilenameFilter filter, boolean showHidden) {
		if (!file.exists() || (!showHidden && file.isHidden())) {
			return null;
		}
		FileInfo2 info = new FileInfo2();
		info.path = file.getAbsolutePath();
		info.name = file.getName();
		info.isFolder = file.isDirectory();
		info.isHidden = file.isHidden();
		info.isReadable = file.canRead();
		info.isWritable = file.canWrite();
		info.modifiedTime = file.lastModified();
		if (info.isFolder) {
			File[] children = file.listFiles(filter);
			if (children != null) {
				for (File child : children) {
					if ((showHidden || isFileVisible(child.getPath())) && isFileAllowed(child.getPath())) {
						info.count++;
					}
				}
			}
		} else {
			info.size = file.length();
		}
		return info;
	}

	public static FileInfo2 getFileInfo(String path) {
		return getFileInfo(new File(path), null, true);
	}

	public static String getExtension(String path) {
		return FileUtil2.getExtension(new File(path).getName());
	}

	/** Sets the text of the TextView id under view; false when there is none. */
	public static boolean setText(View view, int id, String text) {
		TextView textView = (TextView) view.findViewById(id);
		if (textView == null) {
			return false;
		}
		textView.setText(text);
		return true;
	}

	/** A modification time (milliseconds) as the device's short date and time. */
	public static String formatDate(Context context, long time) {
		Date date = new Date(time);
		return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
	}

	/** 512 gives "512B", 1536 "1.5KB", 3500000 "3.3MB" (one decimal, cut off). */
	public static String formatSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		if (size < 1024 * 1024) {
			return (double) (size * 10 / 1024) / 10 + "KB";
		}
		return (double) (size * 10 / 1024 / 1024) / 10 + "MB";
	}
}
