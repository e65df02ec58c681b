/*
 * Reminder resource holding a URL key and two file paths, read from a Cursor row and written as
 * ContentValues.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 提醒资源
 */

public class RemindResource {
	// 提醒资源标识 
	public long remindResourceId = 0;
	// 提醒标识
	public long remindId = 0;
	// URL路径的key
	public String urlPathKey = "";
	// 文件路径一
	public String filePathOne = "";
	// 文件路径二
	public String filePathTwo = "";

	public RemindResource() {
	}
	
	/**
	 * Reads the same column names toContentValues writes, apart from resourcetypeid and the two
	 * local ids.
	 */
	public RemindResource(Cursor c) {
		remindResourceId = c.getLong(c.getColumnIndex("remindresourceId"));
		remindId = c.getLong(c.getColumnIndex("remindid"));
		urlPathKey = c.getString(c.getColumnIndex("urlpathkey"));
		filePathOne = c.getString(c.getColumnIndex("filepathone"));
		filePathTwo = c.getString(c.getColumnIndex("filepathtwo"));
	}

	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		cv.put("remindresourceId", remindResourceId);
		cv.put("remindid", remindId);
		cv.put("urlpathkey", urlPathKey);
		cv.put("filepathone", filePathOne);
		cv.put("filepathtwo", filePathTwo);
		// resourcetypeid 2 marks this row kind, against 1 written by RemindAttachment.
		cv.put("resourcetypeid", 2);
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		return cv;
	}

}
