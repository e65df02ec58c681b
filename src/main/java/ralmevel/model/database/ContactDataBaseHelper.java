/*
 * Creates the schema of the local contact database once, on first open, using the five table names
 * the getters supply. Every table carries the corp id cid. Organ and employee rows also have a
 * deleted flag that defaults to 0.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.util.Logger;

/**
 * Opens "contact.db" with the organ, employee, favorite, version and setting tables that
 * ContactContentProvider serves; the columns are those ContactLocalDb reads and writes.
 */
public class ContactDataBaseHelper extends SQLiteOpenHelper {

	public ContactDataBaseHelper(Context context) {
		// The file is contact.db at schema version 1; onUpgrade runs only when this number rises.
		super(context, "contact.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Table names come from the getters, so this SQL and any code that uses the getters agree
		// on them.
		db.execSQL("create table " + getOrganTable() + "(_id integer primary key autoincrement,"
				+ "cid integer, oid integer, oName text, parentOId integer, deleted integer default 0)");
		db.execSQL("create table " + getEmployeeTable() + "(_id integer primary key autoincrement,"
				+ "cid integer, uid integer, oid integer, name text, mobile text, phone text, mail text,"
				+ " wx text, qq text, portrait text, role integer, userstatus integer,"
				+ " employstatus integer, deleted integer default 0)");
		db.execSQL("create table " + getFavoriteTable() + "(_id integer primary key autoincrement,"
				+ "cid integer, uid integer)");
		// The version and setting tables share the same name/value/cid layout.
		db.execSQL("create table " + getVersionTable() + "(_id integer primary key autoincrement,"
				+ "name text, value text, cid integer)");
		db.execSQL("create table " + getSettingTable() + "(_id integer primary key autoincrement,"
				+ "name text, value text, cid integer)");
		Logger.infoWithTag("contactdb", "create tables success!");
	}

	/**
	 * Does nothing, so a raised version would leave the existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public String getOrganTable() {
		return "organ";
	}

	public String getEmployeeTable() {
		return "employee";
	}

	public String getFavoriteTable() {
		return "favorite";
	}

	public String getVersionTable() {
		return "version";
	}

	public String getSettingTable() {
		return "setting";
	}
}
