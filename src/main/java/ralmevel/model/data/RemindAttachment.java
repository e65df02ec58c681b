/*
 * Local reminder attachment read from a Cursor row and written back as ContentValues, packing
 * resourceType in front of resourceData in the single resourcedata column.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;

/**
 * 本地提醒附件
 */
public class RemindAttachment {
	// 提醒资源标识 
	public long remindResourceId = 0;
	// 提醒标识
	public long remindId = 0;
	// 资源类型, 存为 resourcedata 的首个元素
	public int resourceType = 0;
	// 资源附加数据
	public ArrayList<Double> resourceData = new ArrayList<Double>();
	// 文件路径
	public String filePathOne = "";

	public RemindAttachment() {
	}
	
	public RemindAttachment(Cursor c) {
		remindResourceId = c.getLong(c.getColumnIndex("remindresourceId"));
		remindId = c.getLong(c.getColumnIndex("remindid"));
		filePathOne = c.getString(c.getColumnIndex("filepathone"));
		
		ArrayList<Double> resData = IdListUtil.convert(c.getString(c.getColumnIndex("resourcedata")));
		if (resData != null && resData.size() > 0) {
			// The first element becomes the type, truncated by intValue, and the rest stay as
			// data; with no stored list both keep their defaults.
			resourceType = (resData.remove(0)).intValue();
			resourceData = resData;
		}
	}

	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		cv.put("remindresourceId", remindResourceId);
		cv.put("remindid", remindId);
		cv.put("filepathone", filePathOne);
		cv.put("resourcetypeid", 1);
		
		String data = null;
		// A zero or negative type, or no data, stores null; type 3 with [1.5, 2.0] stores the join
		// of [3.0, 1.5, 2.0].
		if (resourceType > 0 && resourceData != null && resourceData.size() > 0) {
			// Working on a copy keeps the field list from gaining the type element.
			ArrayList<Double> resData = new ArrayList<Double>();
			resData.addAll(resourceData);
			resData.add(0, Double.valueOf(resourceType));
			data = IdListUtil.join(resData);
		}
		cv.put("resourcedata", data);
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		return cv;
	}
}
