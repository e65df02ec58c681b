/*
 * Stores AppInfoBean message entries in the Message table of the SQLite database reached through
 * MessageHelper.instance. Each row is tied to the current cid and uid from UserSession:
 * insertMessage writes them, and deleteMessage, queryMessages and updateMessage filter on them
 * along with the message id. Every method opens the database, runs one statement and closes it, so
 * no connection is held between calls. The show and hide flags are stored as text and top as 1 or
 * 0, and queryMessages converts them back.
 */
package ralmevel.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.util.AppInfoBean;
import ralmevel.model.util.IdListUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageDao {
	/**
	 * Shared by every method here; each call takes a database from it and closes that database
	 * when it is done.
	 */
	private final static MessageHelper messageHelper = MessageHelper.instance;

	public static void insertMessage(AppInfoBean bean) {
		// Only String and Integer images are kept: an Integer such as 42 is written as the text
		// 42, while null or any other type stores null.
		String image;
		if (bean.image == null) {
			image = null;
		} else if (bean.image instanceof String) {
			image = (String) bean.image;
		} else if (bean.image instanceof Integer) {
			image = String.valueOf(bean.image);
		} else {
			image = null;
		}

		UserSession cfg = UserSession.getInstance();

		ContentValues values = new ContentValues();
		values.put(MessageColumns.columnId, bean.id);
		values.put(MessageColumns.columnAlias, bean.alias);
		values.put(MessageColumns.columnSysNoticeId, bean.sysNoticeId);
		values.put(MessageColumns.columnImage, image);
		values.put(MessageColumns.columnTitle, bean.title);
		values.put(MessageColumns.columnSummary, bean.summary);
		values.put(MessageColumns.columnPath, bean.path);
		values.put(MessageColumns.columnUnixTime, bean.unixTime);
		// Stored as the text true or false; queryMessages reads it back with Boolean.valueOf,
		// which gives true only for that text, ignoring case.
		values.put(MessageColumns.columnShow, String.valueOf(bean.show));
		values.put(MessageColumns.columnCount, bean.count);
		values.put(MessageColumns.columnHide, String.valueOf(bean.hide));
		// cid and uid come from the session, not the bean, so the row belongs to whichever account
		// is current at insert time.
		values.put(MessageColumns.columnCid, cfg.corpId);
		values.put(MessageColumns.columnUid, cfg.userId);
		// Stored as 1 or 0, and read back as true only when the value is exactly 1.
		values.put(MessageColumns.columnTop, bean.top ? 1 : 0);
		values.put(MessageColumns.columnPushContext, bean.pushContext);
		values.put(MessageColumns.columnSysNoticeId, bean.sysNoticeId);


		SQLiteDatabase db = messageHelper.getWritableDatabase();
		db.insert("Message", null, values);
		db.close();
	}

	public static void deleteMessage(int messageId) {
		UserSession cfg = UserSession.getInstance();
		// The message id is matched only within the current corp and user, so a message with the
		// same id under another account is kept.
		String where = MessageColumns.columnId + "=? and "
				+ MessageColumns.columnCid + "=? and "
				+ MessageColumns.columnUid + "=?";
		String[] arrayArgs = { String.valueOf(messageId),
				String.valueOf(cfg.corpId), String.valueOf(cfg.userId) };

		SQLiteDatabase db = messageHelper.getWritableDatabase();
		db.delete("Message", where, arrayArgs);
		db.close();
	}

	public static Map queryMessages() {
		Map messages = new HashMap();

		SQLiteDatabase db = messageHelper.getReadableDatabase();
		// Runs before UserSession is read, so the cid and uid filter uses the session state it
		// loads.
		SessionLoader.loadSession();
		UserSession cfg = UserSession.getInstance();
		String selection = MessageColumns.columnCid + "=? and "
				+ MessageColumns.columnUid + "=?";
		String[] selectionArgs = { String.valueOf(cfg.corpId),
				String.valueOf(cfg.userId) };
		Cursor cursor = db.query("Message", null,
				selection, selectionArgs, null, null, null);
		try {
			while (cursor.moveToNext()) {
				AppInfoBean bean = new AppInfoBean();
				bean.id = cursor.getInt(cursor
						.getColumnIndex(MessageColumns.columnId));
				bean.alias = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnAlias));
				bean.sysNoticeId=cursor.getLong(cursor
						.getColumnIndex(MessageColumns.columnSysNoticeId));
				bean.title = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnTitle));
				// The image is always read back as a string, so an Integer image that was inserted
				// earlier comes back as its decimal text.
				bean.image = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnImage));
				bean.summary = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnSummary));
				bean.path = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnPath));
				bean.unixTime = cursor.getLong(cursor
						.getColumnIndex(MessageColumns.columnUnixTime));
				bean.show = Boolean.valueOf(cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnShow)));
				bean.count = cursor.getInt(cursor
						.getColumnIndex(MessageColumns.columnCount));
				bean.pushContext = cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnPushContext));
				// iconPath is not a column; it is derived on each read from id, title and path.
				bean.iconPath = IdListUtil.getIconPath(bean.id, bean.title, bean.path, "");
				bean.top = (cursor.getInt(cursor
						.getColumnIndex(MessageColumns.columnTop)) == 1) ? true
						: false;
				bean.hide = Boolean.valueOf(cursor.getString(cursor
						.getColumnIndex(MessageColumns.columnHide)));
				bean.sysNoticeId = cursor.getLong(cursor
						.getColumnIndex(MessageColumns.columnSysNoticeId));
				
				
				// Keyed by the boxed message id, so if two rows share an id, the row read later
				// replaces the earlier one.
				messages.put(bean.id, bean);
			}
		} finally {
			cursor.close();
			db.close();
		}
		return messages;
	}

	public static void updateMessage(AppInfoBean bean) {
		String image = null;
		if (bean.image != null) {
			if (bean.image instanceof String) {
				image = (String) bean.image;
			} else if (bean.image instanceof Integer) {
				image = String.valueOf(bean.image);
			}
		}

		ContentValues values = new ContentValues();
		values.put(MessageColumns.columnId, bean.id);
		values.put(MessageColumns.columnAlias, bean.alias);
		values.put(MessageColumns.columnSysNoticeId, bean.sysNoticeId);
		values.put(MessageColumns.columnImage, image);
		values.put(MessageColumns.columnTitle, bean.title);
		values.put(MessageColumns.columnSummary, bean.summary);
		values.put(MessageColumns.columnPath, bean.path);
		values.put(MessageColumns.columnUnixTime, bean.unixTime);
		values.put(MessageColumns.columnShow, String.valueOf(bean.show));
		values.put(MessageColumns.columnCount, bean.count);
		values.put(MessageColumns.columnHide, String.valueOf(bean.hide));
		// Unlike insertMessage, cid and uid are not written, so the matched row keeps its owner;
		// if no row matches the id, corp and user, nothing is changed or inserted.
		values.put(MessageColumns.columnTop, bean.top ? 1 : 0);
		values.put(MessageColumns.columnPushContext, bean.pushContext);

		UserSession cfg = UserSession.getInstance();
		String where = MessageColumns.columnId + "=? and "
				+ MessageColumns.columnCid + "=? and "
				+ MessageColumns.columnUid + "=?";
		String[] arrayArg = { String.valueOf(bean.id),
				String.valueOf(cfg.corpId), String.valueOf(cfg.userId) };

		SQLiteDatabase db = messageHelper.getWritableDatabase();
		try {
			db.update("Message", values, where,
					arrayArg);
		} finally {
			db.close();
		}
	}
}
