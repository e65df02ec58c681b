/*
 * Opens, creates and caches a writable SQLite database holding the attendance tables: attendance
 * rules, the Wi-Fi access points tied to each rule, attendance records with an index, and Wi-Fi
 * signal rows. getWritableDatabase keeps one open database in a field and compares its stored
 * schema version with the one given to the constructor. Inside a single transaction it either
 * creates the tables (stored version 0) or hands off to onUpgrade, then records the new version. A
 * flag set during that work rejects re-entrant calls, and a failed open closes the new handle
 * while leaving the cached one in place.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class AttendDbOpenHelper {
    /**
     * Database file name; null makes getWritableDatabase open an in-memory database instead of a
     * file.
     */
    private final String name;
    
    private final SQLiteDatabase.CursorFactory factory;

    private final int version;
    /**
     * Cached handle, reused while it is open and writable; after each successful open it is
     * replaced and the old one is closed.
     */
    private SQLiteDatabase database = null;
    /**
     * True only while getWritableDatabase is opening or migrating, so a nested call from creation
     * code throws instead of looping.
     */
    private boolean initializing = false;
    private final Context context;
    
    public AttendDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        // A brand-new database reports version 0, so a target of 0 could never trigger table
        // creation; values below 1 are therefore refused.
        if(version<1) throw new IllegalArgumentException("Version must be >= 1, was " + version);
        this.context = context;
        this.name = name;
        this.factory = factory;
        this.version = version;
    }
    
    private final static String TAG = AttendDbOpenHelper.class.getSimpleName();

	/**
     * Creates and/or opens the database used for reading and writing. When the
     * stored version differs, the tables are created or upgraded first.
     * On failure the database is closed and the exception is thrown.
     *
     * @return a read/write database object
     */
	public synchronized SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen() && !database.isReadOnly()) {
            // Database is already open for writing.
            return database;
        }

        if (initializing) {
            throw new IllegalStateException("getWritableDatabase called recursively");
        }

        boolean success = false;
        SQLiteDatabase db = null;
        try {
            initializing = true;
            if (name == null) {
                db = SQLiteDatabase.create(null);
            } else {
               	String dbPath = context.getFilesDir().getAbsolutePath();
            	// The databases directory sits beside the files directory, e.g. "/data/data/pkg/files"
            	// gives "/data/data/pkg/databases". It is created when missing.
            	File _cacheDir = new File(new File(dbPath).getParentFile(), "databases");
            	_cacheDir.mkdirs();
            	db = SQLiteDatabase.openOrCreateDatabase(_cacheDir+"/"+name, factory);
            }

            int version = db.getVersion();
            if (version != this.version) {
                // Creation or upgrade and the version write share one transaction. If any
                // statement throws, endTransaction rolls all of it back, the stored version stays
                // as it was, and the next call retries. Example: stored 0 and target 1 give
                // createAttendTables, then setVersion(1).
                db.beginTransaction();
                try {
                    if (version == 0) {
                        createAttendTables(db);
                    } else {
                        onUpgrade(db, version, this.version);
                    }
           
                    db.setVersion(this.version);
                    db.setTransactionSuccessful();
                } finally {
                        db.endTransaction();
                }
            }
            success = true;
            return db;
        } catch(RuntimeException ex) {
        	ex.printStackTrace();
        	throw ex;
        } finally {
            // Cleared on every exit, success or failure, so a later call is not mistaken for
            // recursion.
            initializing = false;
            if (success) {
                if (database != null) {
                    // Closing the earlier handle may fail; such errors are ignored so the new
                    // handle is still cached.
                    try { database.close(); } catch (Exception e) { }
                }
                database = db;
            } else if (db != null) {
                db.close();
            }
        }
    }
	
	/**
	 * Runs four CREATE TABLE statements and one CREATE INDEX, each through its own execSQL call
	 * because execSQL runs a single statement. It is called with the transaction from
	 * getWritableDatabase open, so a failure in a later statement also undoes the earlier tables.
	 */
	public void createAttendTables(SQLiteDatabase db) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Create table [attend_rule] (");
		buffer.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ");
		buffer.append("[ruleid] INTEGER, ");
		buffer.append("[cid] INTEGER, ");
		buffer.append("[attendstarttime] INTEGER, ");
		buffer.append("[attendendtime] INTEGER,");
		buffer.append("[synctime] INTEGER); ");				
		db.execSQL(buffer.toString());

		// wifi
		buffer = new StringBuffer();
		buffer.append("Create table [attend_rule_apinfo] (");
		buffer.append("[_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT, ");
		buffer.append("[ruleid] INTEGER, ");
		buffer.append("[apid] NVARCHAR(100), ");
		buffer.append("[apmac] Long, ");
		buffer.append("[gateway] Integer, ");		
		buffer.append("[synctime] Long); ");
		db.execSQL(buffer.toString());
	
		buffer = new StringBuffer();
		buffer.append("Create table [attend_record] (");
		buffer.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		buffer.append("[ruleid] INTEGER,");
		buffer.append("[attendtime] INTEGER,");
		buffer.append("[attendid] INTEGER,");
		buffer.append("[uid] Integer,");
		buffer.append("[cid] Integer,");
		buffer.append("[type] Integer,");
		buffer.append("[completetype] Integer,");
		buffer.append("[isreportserver] smallint,");
		buffer.append("[reportsrvtime] smallint,");
		buffer.append("[recordtime] Integer);");
		db.execSQL(buffer.toString());
		
		buffer = new StringBuffer();
		// Index over uid, cid and attendtime, covering record lookups that filter attend_record by
		// uid and cid.
		buffer.append("create index idx_atendtime on attend_record(uid,cid,attendtime);");
		db.execSQL(buffer.toString());
		
		buffer = new StringBuffer();
		buffer.append("Create table [attend_wifisignal] (");
		buffer.append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,");
		buffer.append("[recordid] INTEGER,");
		buffer.append("[apid] NVARCHAR(100),");
		buffer.append("[gateway] INTEGER,");
		buffer.append("[apmac] Integer);");
		db.execSQL(buffer.toString());		
	}
	
	/**
	 * Called inside the same transaction as the version write whenever the stored version is
	 * non-zero and differs from the target; it makes no schema change.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		
	}
}
