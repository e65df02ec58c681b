/*
 * Creates and upgrades remind.db, which holds three tables, remind, remindcomment and
 * remindresource, each keyed by an autoincrement _id and tagged with localuserid and localcorpid
 * columns. onCreate runs the three CREATE statements in order and turns any failure into a
 * RuntimeException. onUpgrade replaces the schema wholesale by dropping the tables and calling
 * onCreate, so stored rows do not survive a version bump. RemindContentProvider takes its table
 * names from the three getters.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.util.Logger;

public class RemindDataBaseHelper extends SQLiteOpenHelper {

	public RemindDataBaseHelper(Context context) {
		// Version 11 is the schema number; raising it makes the next open run onUpgrade against
		// existing files.
		super(context, "remind.db", null, 11);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Exceptions are logged and rethrown, so a partial creation is rolled back and the
		// database is not stamped at version 11; creation is retried on the next open.
		try {
			db.execSQL(createRemindTableSql());
			db.execSQL(createRemindCommentTableSql());
			db.execSQL(createRemindResourceTableSql());
			Logger.infoWithTag("reminddb", "create tables success!");
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.infoWithTag("reminddb", "create tables failed!");
			// RuntimeExceptions, including android.database.SQLException, are rethrown unchanged;
			// only checked exceptions are wrapped.
			if (ex instanceof RuntimeException) {
				throw (RuntimeException) ex;
			}
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// For example a file at version 10 opened with version 11 loses all remind, comment and
		// resource rows here; the drops must come before onCreate because its CREATE TABLE
		// statements have no IF NOT EXISTS.
		if (newVersion > oldVersion) {
			db.execSQL("drop table if exists remind");
			db.execSQL("drop table if exists remindcomment");
			db.execSQL("drop table if exists remindresource");
			onCreate(db);
		}
	}

	private String createRemindTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table remind(");
		sql.append("_id integer primary key autoincrement,");
		sql.append("remindid integer,");
		sql.append("title text,");
		sql.append("remindType integer,");
		sql.append("description text,");
		sql.append("memberids_public text,");
		sql.append("memberids_private text,");
		sql.append("confirmmemberids text,");
		sql.append("readedmemberids text,");
		sql.append("imageids text,");
		sql.append("voiceid text,");
		sql.append("confirmself integer,");
		sql.append("readedself integer,");
		sql.append("fromappid integer,");
		sql.append("fromdatastr text,");
		sql.append("createuserId text,");
		sql.append("createtime text,");
		sql.append("localuserid text,");
		sql.append("localcorpid text");
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Comments point at a remind through remindid, a plain integer column with no foreign-key
	 * constraint, so deleting a remind row leaves its comments in place.
	 */
	private String createRemindCommentTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table remindcomment(");
		sql.append("_id integer primary key autoincrement,");
		sql.append("remindcommentid integer,");
		sql.append("remindid integer,");
		sql.append("comment text,");
		sql.append("commentuserId text,");
		sql.append("commentThirdpartyId text,");
		sql.append("createtime text,");
		sql.append("localuserid text,");
		sql.append("localcorpid text");
		sql.append(")");
		return sql.toString();
	}

	/**
	 * Resource rows also point at a remind through remindid and carry a type id, raw data, a URL
	 * key and two file path columns.
	 */
	private String createRemindResourceTableSql() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table remindresource(");
		sql.append("_id integer primary key autoincrement,");
		sql.append("remindresourceId integer,");
		sql.append("remindid integer,");
		sql.append("resourcetypeid integer,");
		sql.append("resourcedata text,");
		sql.append("urlpathkey text,");
		sql.append("filepathone text,");
		sql.append("filepathtwo text,");
		sql.append("localuserid text,");
		sql.append("localcorpid text");
		sql.append(")");
		return sql.toString();
	}

	/**
	 * The provider passes these names straight to SQLite, so they must match the names used in the
	 * CREATE and DROP statements above.
	 */
	public String getRemindTableName() {
		return "remind";
	}

	public String getRemindCommentTableName() {
		return "remindcomment";
	}

	public String getRemindResourceTableName() {
		return "remindresource";
	}

}
