/*
 * Keeps notice drafts, their file attachments and received notifications in a local SQLite
 * database opened through NotificationDataBaseHelper, behind one process-wide instance. The
 * database field stays null until open() is first called, so open() must come before any other
 * call. saveDraft, deleteDrafts, deleteNotification and the found-draft path of getDraft close the
 * database when they finish and reopen it if it is closed, while saveNotification,
 * deleteNotifications and getNotifications use it as it is. Drafts link to their attachment rows
 * through instanceid, and getNotifications feeds queryNotices.
 */
package ralmevel.model.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannedString;

import ralmevel.model.data.CorpNotice;
import ralmevel.model.data.DailyNewItem;
import ralmevel.model.data.FileItem;
import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotificationDao {
	
	/**
	 * Created on the first getInstance call and reused after that, so the context passed to later
	 * calls is ignored.
	 */
	private static NotificationDao instance;
	NotificationDataBaseHelper dbHelper;
	/**
	 * Assigned only by open(). close() closes the helper but keeps this reference, which then
	 * reports isOpen() as false.
	 */
	private SQLiteDatabase database;
	
	private NotificationDao(Context context) {
		dbHelper = new NotificationDataBaseHelper(context);
	}
	
	public static NotificationDao getInstance(Context context) {
		if (instance == null)
			instance = new NotificationDao(context);
		return instance;
	}
	
	public void open() {
		database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		dbHelper.close();
	}
	
	/**
	 * Inserts the notice as a new draft row, then one attaches row per file, each tagged with the
	 * new draft's row id. open() must have been called at least once before, because this calls
	 * isOpen() on the database field. The database is closed afterwards.
	 */
	public void saveDraft(CorpNotice notice, int cid) {
		ContentValues values = new ContentValues();
		values.put("title", notice.title);
		values.put("content", notice.content.toString());
		values.put("createrID", notice.createrId);
		values.put("cid", cid);
		values.put("duration", notice.duration);
		values.put("createTime", notice.createTime.getTime());
		values.put("scheduledTime", notice.scheduledTimeMillis);
		values.put("sendTo", notice.sendTo);
		values.put("ext1", notice.ext1);
		values.put("ext2", notice.ext2);
		values.put("ext3", notice.ext3);
		values.put("ext4", notice.ext4);
		values.put("ext5", notice.ext5);
		
		if (!database.isOpen())
			open();
        // insert returns the new row id, or -1 on failure, in which case the attachments get
        // instanceid -1.
        long rowid = database.insert("draft", null, values);
        if (notice.attaches != null && !notice.attaches.isEmpty()) {
        	for (int i = 0; i < notice.attaches.size(); i++) {
        		FileItem fi = notice.attaches.get(i); 	
        		
				ContentValues v = new ContentValues();
				v.put("fpath", fi.localPath);
				// getDraft reads attachments with this appid.
				v.put("appid", IdListUtil.APP_NOTICE);
				v.put("uid", notice.createrId);
				v.put("cid", cid);
				// getDraft reads only attachments with appmodule 0, so attachments saved under
				// another module are not returned with the draft.
				v.put("appmodule", notice.appModule);
				// attachments are linked to the draft row just inserted
				v.put("instanceid", (int)rowid);
				v.put("md5", fi.md5);
				v.put("srvfid", fi.srvFid);
				v.put("srvPath", fi.srvPath);
				v.put("createtime", new Date().getTime());
				v.put("status", fi.status);
				v.put("uploadstatus", fi.uploadStatus);
				v.put("ext1", fi.ext1);
				v.put("ext2", fi.ext2);
				v.put("ext3", fi.ext3);
				v.put("ext4", fi.ext4);
				v.put("ext5", fi.ext5);
				
				database.insert("attaches", null, v);
 
        	}
        }
        
        database.close();
	}
	
	/**
	 * Does nothing if open() was never called. Removes all drafts of this user in the corp and
	 * every attachment row with that cid and uid, whatever its appid or instanceid.
	 */
	public void deleteDrafts(int cid, int uid) {
		if (database == null)
			return;
		if (!database.isOpen())
			open();
		
		database.execSQL("delete from draft where cid=" + cid + " and createrID=" + uid);
		database.execSQL("delete from attaches where cid=" + cid + " and uid=" + uid);
		database.close();
	}
	
	/**
	 * Returns the newest draft (createTime DESC) of this user in the corp, with its status-0
	 * attachments for this app, or null when there is none. The loop never moves the cursor, so
	 * each pass refills a new CorpNotice from the first row, and the one kept is the newest draft.
	 */
	public CorpNotice getDraft(int uid, int cid) {
		CorpNotice result = null;
		if (!database.isOpen())
			open();
		Cursor cursor = database.query("draft", null, 
				"cid=? and createrID=?", 
				new String[] {String.valueOf(cid), String.valueOf(uid)}, null, null,
				"createTime DESC", null);
		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			for (int i = count - 1; i >= 0; i--) {
				result = new CorpNotice();
				result.draftNoticeId = cursor.getInt(cursor.getColumnIndex("noticeID"));
				result.title = cursor.getString(cursor.getColumnIndex("title"));
				result.content = new SpannedString(cursor.getString(cursor.getColumnIndex("content")));
				result.sendTo = cursor.getString(cursor.getColumnIndex("sendTo"));
				result.duration = cursor.getInt(cursor.getColumnIndex("duration"));
				result.createTime = new Date(cursor.getLong(cursor.getColumnIndex("createTime")));
				result.scheduledTime = new Date(cursor.getLong(cursor.getColumnIndex("scheduledTime")));
				result.scheduledTimeMillis = result.scheduledTime.getTime();
				result.createrId = cursor.getInt(cursor.getColumnIndex("createrID"));
				result.ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
				result.ext2 = cursor.getString(cursor.getColumnIndex("ext2"));
				result.ext3 = cursor.getString(cursor.getColumnIndex("ext3"));
				result.ext4 = cursor.getString(cursor.getColumnIndex("ext4"));
				result.ext5 = cursor.getString(cursor.getColumnIndex("ext5"));
			}
			cursor.close();
			
			// query the attaches
			cursor = database.query("attaches", null,
					"cid=? and uid=? and status=0 and appid=? and appmodule=0 and instanceid=? ",
					new String[] {String.valueOf(cid), String.valueOf(uid), 
					String.valueOf(IdListUtil.APP_NOTICE), String.valueOf(result.draftNoticeId)}, null, null,
					"id ASC", null);
			count = cursor.getCount();
			if (count > 0 && cursor.moveToFirst()) {
				// attaches is assigned only when at least one attachment matches; otherwise it is
				// left untouched.
				result.attaches = new ArrayList<FileItem>();
				for (int i = 0; i <= count - 1; i++) {
					FileItem f = new FileItem();
					f.id = cursor.getInt(cursor.getColumnIndex("id"));
					f.localPath = cursor.getString(cursor.getColumnIndex("fpath"));
	                f.md5 = cursor.getString(cursor.getColumnIndex("md5"));
	                f.srvFid = cursor.getInt(cursor.getColumnIndex("srvfid"));
	                f.srvPath = cursor.getString(cursor.getColumnIndex("srvPath"));
	                f.status = cursor.getInt(cursor.getColumnIndex("status"));
	                f.uploadStatus = cursor.getInt(cursor.getColumnIndex("uploadstatus"));
	                f.ext1 = cursor.getString(cursor.getColumnIndex("ext1"));
	                f.ext2 = cursor.getString(cursor.getColumnIndex("ext2"));
	                f.ext3 = cursor.getString(cursor.getColumnIndex("ext3"));
	                f.ext4 = cursor.getString(cursor.getColumnIndex("ext4"));
	                f.ext5 = cursor.getString(cursor.getColumnIndex("ext5")); 
	                result.attaches.add(f);
					
					cursor.moveToNext();
				}
			}
			
			cursor.close();
			database.close();
		} else {
			// When no draft is found the database stays open, whereas the found path closes it.
			cursor.close();
		}
		
		return result;
	}
	
	/**
	 * Inserts one notification row exactly as given, and cid and uid are stored as the strings
	 * passed. The database must already be open, because this neither reopens nor closes it.
	 */
	public void saveNotification(CorpNotice notice, String cid, String uid) {
        ContentValues values = new ContentValues();
        values.put("noticeID", notice.noticeId);
        values.put("sentQuanity", notice.sentQuantity);
        values.put("unReadQty", notice.unreadQuantity);
        values.put("summary", notice.summary);
        values.put("title", notice.title);
        values.put("duration", notice.duration);
        values.put("createTime", notice.createTime.getTime());
        values.put("scheduledTime", notice.scheduledTime.getTime());
        values.put("content", notice.content.toString());
        values.put("creater", notice.creater);
        values.put("createrID", notice.createrId);
        values.put("cid", cid);
        values.put("uid", uid);

        database.insert("notification", null, values);
	}
	
	/**
	 * Deletes the row for this notice id in this corp, then closes the database. Both ids are
	 * placed unquoted into the SQL text, so they must be numeric strings.
	 */
	public void deleteNotification(String noticeId, String cid) {
		ContentValues values = new ContentValues();
        values.put("noticeID", noticeId);
        values.put("cid", cid);
		if (!database.isOpen())
			open();
		database.execSQL("delete from notification where cid=" + cid + " and noticeID=" + noticeId);
		database.close();
	}
	
	/**
	 * Inserts each notice in list order through saveNotification, one insert per notice.
	 */
	public void saveNotifications(List<CorpNotice> notices, String cid, String uid) {
		for (CorpNotice n : notices)
			saveNotification(n, cid, uid);
	}
	
	/**
	 * Removes all notifications of this user in the corp; unlike the other deletes, it neither
	 * reopens nor closes the database.
	 */
	public void deleteNotifications(int cid, int uid) {
		String where = "cid=" + cid + " and uid = " + uid;
		database.delete("notification", where, null);
	}
	
	/**
	 * Returns the user's notifications in the corp, newest first, and an empty list when nothing
	 * matches. The offset argument is used as the row limit: offset 20 builds the limit "0, 20",
	 * which gives the first 20 rows, and offset 0 returns no rows.
	 */
	public List<CorpNotice> getNotifications(int offset, String cid, String uid) {
		Cursor cursor = database.query("notification", null, 
				"cid=? and uid=?", new String[] {cid, uid}, null, null,
				"createTime DESC", "0, " + offset);
		List<CorpNotice> noticeList = new ArrayList<CorpNotice>();
		int count = cursor.getCount();
		if (count > 0 && cursor.moveToFirst()) {
			for (int i = count - 1; i >= 0; i--) {
				CorpNotice n = new CorpNotice();
				n.noticeId = cursor.getInt(cursor.getColumnIndex("noticeID"));
				n.title = cursor.getString(cursor.getColumnIndex("title"));
				n.sentQuantity = cursor.getInt(cursor.getColumnIndex("sentQuanity"));
				n.unreadQuantity = cursor.getInt(cursor.getColumnIndex("unReadQty")); 
				n.summary = cursor.getString(cursor.getColumnIndex("summary"));
				n.duration = cursor.getInt(cursor.getColumnIndex("duration"));
				n.createTime = new Date(cursor.getLong(cursor.getColumnIndex("createTime")));
				n.scheduledTime = new Date(cursor.getLong(cursor.getColumnIndex("scheduledTime")));
				n.content = new SpannedString(cursor.getString(cursor.getColumnIndex("content")));
				n.creater = cursor.getString(cursor.getColumnIndex("creater"));
				n.createrId = cursor.getInt(cursor.getColumnIndex("createrID"));
				
				noticeList.add(n);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return noticeList;
	}

	/**
	 * The stored notices of getNotifications as the notice pagers hold them: the id in timestamp,
	 * the duration in level, the creator's name in description and the send time in date.
	 */
	public List<DailyNewItem> queryNotices(int limit, String cid, String uid) {
		List<DailyNewItem> items = new ArrayList<DailyNewItem>();
		for (CorpNotice n : getNotifications(limit, cid, uid)) {
			DailyNewItem item = new DailyNewItem();
			item.spannedContent = new SpannedString(n.content);
			item.date = n.scheduledTime;
			item.description = n.creater;
			item.level = n.duration;
			item.title = n.title;
			// endDate is set to the same send time as date, so each item starts and ends at one
			// instant.
			item.endDate = n.scheduledTime;
			item.subtitle = n.content.toString();
			item.kind = 100;
			item.timestamp = n.noticeId;
			items.add(item);
		}
		return items;
	}
}
