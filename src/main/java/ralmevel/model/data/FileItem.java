package ralmevel.model.data;

import android.graphics.Bitmap;

import ralmevel.model.util.BitmapLoader;

import java.io.IOException;

/**
 * A file attached to a corp notice: a picked local file (path/localPath) and, once uploaded, its
 * server id and path. Rows of the "attaches" table (NotificationDao). state: 1 uploading,
 * 2 uploaded, 3 failed.
 */
public class FileItem extends PendingTask {
	public int id;
	public String path;
	public String md5;
	public int srvFid;
	public String srvPath;
	public int status;
	public int uploadStatus;
	public String ext1;
	public String ext2;
	public String ext3;
	public String ext4;
	public String ext5;
	public boolean checked;
	public String fPath;
	public long fidIndex;
	public int state;

	private Bitmap preview;

	/** A small bitmap of the local file, loaded once and kept until release(). */
	public Bitmap getPreview() {
		if (preview == null) {
			try {
				preview = BitmapLoader.loadThumbnail(localPath != null ? localPath : path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return preview;
	}

	/** Frees the preview bitmap. */
	public void release() {
		if (preview != null) {
			preview.recycle();
			preview = null;
		}
	}

	@Override
	public FileItem copy() {
		FileItem item = new FileItem();
		item.thumbUrl = this.thumbUrl;
		item.localPath = this.localPath;
		item.selected = this.selected;
		item.author = this.author;
		item.time = this.time;
		item.title = this.title;
		item.height = this.height;
		item.fileName = this.fileName;
		item.width = this.width;
		item.type = this.type;
		item.summary = this.summary;
		item.tag = this.tag;
		item.extra = this.extra;
		item.note = this.note;
		item.subtitle = this.subtitle;
		item.isDirectory = this.isDirectory;
		item.id = this.id;
		item.path = this.path;
		item.md5 = this.md5;
		item.srvFid = this.srvFid;
		item.srvPath = this.srvPath;
		item.status = this.status;
		item.uploadStatus = this.uploadStatus;
		item.ext1 = this.ext1;
		item.ext2 = this.ext2;
		item.ext3 = this.ext3;
		item.ext4 = this.ext4;
		item.ext5 = this.ext5;
		item.checked = this.checked;
		item.fPath = this.fPath;
		item.fidIndex = this.fidIndex;
		item.state = this.state;
		return item;
	}
}
