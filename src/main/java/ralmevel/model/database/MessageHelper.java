/*
 * Defines the single Message table of message.db, with column names taken from MessageColumns, and
 * keeps one shared helper that opens it. onCreate builds the CREATE TABLE statement column by
 * column and runs only when the database file does not yet exist.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;

/**
 * Opens "message.db" with the "Message" table that MessageDao reads and writes; its columns are
 * named in MessageColumns. One instance serves the whole app.
 */
public class MessageHelper extends SQLiteOpenHelper {
	/**
	 * Built when the class is first loaded, with whatever context AppInfo.application holds at
	 * that moment.
	 */
	public final static MessageHelper instance = new MessageHelper(AppInfo.application);

	public MessageHelper(Context context) {
		// Schema version 1; onUpgrade runs only once this number is raised.
		super(context, "message.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		sql.append("CREATE TABLE Message(");
		sql.append(MessageColumns.columnId).append(" INTEGER,");
		sql.append(MessageColumns.columnAlias).append(" TEXT,");
		sql.append(MessageColumns.columnImage).append(" TEXT,");
		sql.append(MessageColumns.columnTitle).append(" TEXT,");
		sql.append(MessageColumns.columnSummary).append(" TEXT,");
		sql.append(MessageColumns.columnPath).append(" TEXT,");
		// LONG is not a SQLite type name, so these columns get SQLite's numeric affinity; their
		// values still read back as long.
		sql.append(MessageColumns.columnUnixTime).append(" LONG,");
		sql.append(MessageColumns.columnShow).append(" TEXT,");
		sql.append(MessageColumns.columnCount).append(" INTEGER,");
		sql.append(MessageColumns.columnHide).append(" TEXT,");
		sql.append(MessageColumns.columnCid).append(" INTEGER,");
		sql.append(MessageColumns.columnUid).append(" INTEGER,");
		sql.append(MessageColumns.columnTop).append(" INTEGER,");
		sql.append(MessageColumns.columnPushContext).append(" TEXT,");
		sql.append(MessageColumns.columnSysNoticeId).append(" LONG)");
		db.execSQL(sql.toString());
		Logger.infoWithTag("MessageHelper", "create table Message");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
