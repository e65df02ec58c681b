/*
 * Holds one selectable item with its title, thumbnail address, local file path, size, author, tags
 * and notes. It decodes bitmaps from localPath through BitmapLoader, and copy builds a separate
 * instance with the same field values. selected is read and written through isSelected and
 * setSelected.
 */
package ralmevel.model.data;

import android.graphics.Bitmap;

import ralmevel.model.util.BitmapLoader;

import java.io.IOException;

public class PendingTask
{
	public long time;

	public String title;

	public String thumbUrl;

	public String summary;

	/** 本地存放路径 */
	public String localPath;

	/** 选定状态 */
	public boolean selected = false;

	public String fileName;

	public int width;

	public int height;

	public String author;

	public String tag;

	public int type;

	public String extra;

	public String note;

    public boolean isDirectory;

    public String subtitle;

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void reset()
	{

	}

	/**
	 * Despite the name, this decodes through BitmapLoader.loadBitmap; an IOException is printed
	 * and null is returned, so callers must check for null.
	 */
	public Bitmap loadThumbnail()
	{
		Bitmap thumbnail = null;

		try
		{
			thumbnail = BitmapLoader.loadBitmap(localPath);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return thumbnail;
	}

	/**
	 * This one uses BitmapLoader.loadThumbnail; on an IOException the trace is printed and null is
	 * returned.
	 */
	public Bitmap loadImage()
	{
		Bitmap bitmap = null;

		try
		{
			bitmap = BitmapLoader.loadThumbnail(localPath);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * All sixteen fields are assigned, including selected, so the copy starts with the same
	 * selection state as this object.
	 */
	public PendingTask copy()
	{
		PendingTask pendingTask = new PendingTask();

		pendingTask.thumbUrl = this.thumbUrl;
		pendingTask.localPath = this.localPath;
		pendingTask.selected = this.selected;
		pendingTask.author = this.author;
		pendingTask.time = this.time;
		pendingTask.title = this.title;
        pendingTask.height = this.height;
        pendingTask.fileName = this.fileName;
        pendingTask.width = this.width;
        pendingTask.type = this.type;
        pendingTask.summary = this.summary;
        pendingTask.tag = this.tag;
        pendingTask.extra = this.extra;
        pendingTask.note = this.note;
        pendingTask.subtitle = this.subtitle;
        pendingTask.isDirectory = this.isDirectory;

		return pendingTask;
	}
}
