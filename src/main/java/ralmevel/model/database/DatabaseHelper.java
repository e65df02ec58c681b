/*
 * Opens or creates one SQLite database and keeps a single cached writable handle to it. The file
 * sits in the app's databases directory, or the database is in memory when the name is null. When
 * the stored schema version differs from the configured one, getWritableDatabase runs onCreate or
 * onUpgrade and stamps the new version inside one transaction. getWritableDatabase is
 * synchronized, and the opening flag makes a nested call from onCreate or onUpgrade throw.
 * onCreate builds four attendance tables and one index, and onUpgrade changes nothing.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public class DatabaseHelper {
   private static final String TAG = DatabaseHelper.class.getSimpleName();
   private final Context context;
   private final String name;
   private final CursorFactory factory;
   private final int version;
   /**
    * Null until the first successful open; it is replaced only after a new handle has opened and
    * finished its schema work.
    */
   private SQLiteDatabase database;
   /**
    * Set for the length of an open attempt and cleared in the finally block, so
    * getWritableDatabase called again from onCreate or onUpgrade throws rather than recursing.
    */
   private boolean opening;

   public DatabaseHelper(Context context, String name, CursorFactory factory, int version) {
      super();
      this.database = null;
      this.opening = false;
      // Version 0 is what a brand-new SQLite file reports, and getWritableDatabase reads it as "no
      // schema yet", so it cannot be a target; e.g. version 0 throws "Version must be >= 1, was
      // 0".
      if(version < 1) {
         throw new IllegalArgumentException(new StringBuilder(128).append("Version must be >= "
               + "1, was ").append(version).toString());
      } else {
         this.context = context;
         this.name = name;
         this.factory = factory;
         this.version = version;
      }
   }

   /**
    * Returns the cached handle while it is open and writable; otherwise it opens a fresh handle,
    * brings its schema to the configured version and caches it.
    */
   public synchronized SQLiteDatabase getWritableDatabase() {
      SQLiteDatabase database;
      // A cached handle that is closed or read-only is not reused and falls through to a reopen.
      if(this.database != null && this.database.isOpen() && !this.database.isReadOnly()) {
         database = this.database;
      } else if(this.opening) {
         throw new IllegalStateException("getWritableDatabase called recursively");
      } else {
         boolean success = false;
         database = null;

         try {
            this.opening = true;
            if(this.name == null) {
               database = SQLiteDatabase.create((CursorFactory)null);
            } else {
               // The databases directory sits beside the files directory, e.g.
               // /data/data/app/files gives /data/data/app/databases/name. It is created when missing.
               java.io.File dir = new java.io.File(this.context.getFilesDir().getParentFile(), "databases");
               dir.mkdirs();
               String dbpath = dir + "/" + this.name;
               database = SQLiteDatabase.openOrCreateDatabase(dbpath, this.factory);
            }

            // getVersion reads SQLite's user_version, which is 0 for a file that has never been
            // stamped.
            int oldVersion = database.getVersion();
            // Example: stored 0 with version 1 runs onCreate and then setVersion(1); stored 1 with
            // version 2 runs onUpgrade(db, 1, 2); equal versions skip the transaction entirely.
            if(oldVersion != this.version) {
               database.beginTransaction();

               try {
                  if(oldVersion == 0) {
                     this.onCreate(database);
                  } else {
                     this.onUpgrade(database, oldVersion, this.version);
                  }

                  // The version is stamped inside the same transaction as the schema change. If a
                  // callback throws, endTransaction rolls both back and the next call retries from
                  // the old version.
                  database.setVersion(this.version);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            }
            // Reached only after the open and any schema work completed without an exception.
            success = true;
         } catch (Exception e) {
            // Exceptions are printed and rethrown to the caller, and success stays false.
            e.printStackTrace();
            // Runtime exceptions are rethrown unchanged; checked ones are wrapped in a
            // RuntimeException.
            if(e instanceof RuntimeException) {
               throw (RuntimeException)e;
            }
            throw new RuntimeException(e);
         } finally {
            // a database that failed to open or upgrade is closed and not cached
            this.opening = false;
            if(!success && database != null) {
               database.close();
            }
         }

         if(success) {
            // The handle being replaced, for example a read-only or closed one, is closed first,
            // and any error from that close is ignored.
            if(this.database != null) {
               try {
                  this.database.close();
               } catch (Exception ignored) {
               }
            }

            this.database = database;
         }
      }

      return database;
   }

   /**
    * Called once, inside getWritableDatabase's transaction, when the stored version is 0. Any
    * failing statement aborts the whole transaction, so either all four tables and the index exist
    * or none do.
    */
   public void onCreate(SQLiteDatabase db) {

      StringBuffer conn_ap_record_open = new StringBuffer();
      conn_ap_record_open.append("Create table [attend_rule] (").
            append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ").
            append("[ruleid] INTEGER, " ).
            append("[cid] INTEGER, " ).
            append("[attendstarttime] INTEGER, " ).
            append("[attendendtime] INTEGER," ).
            append("[synctime] INTEGER); ");
      db.execSQL(conn_ap_record_open.toString());
      StringBuffer conn_ap_record_close = new StringBuffer();
      conn_ap_record_close.append("Create table [attend_rule_apinfo] (" ).
            append("[_id] INTEGER NOT NULL  PRIMARY KEY AUTOINCREMENT, ").
            append("[ruleid] INTEGER, " ).
            append("[apid] NVARCHAR(100), " ).
            append("[apmac] Long, " ).
            append("[gateway] Integer, " ).
            append("[synctime] Long); ");
      db.execSQL(conn_ap_record_close.toString());
      StringBuffer attendrecord = new StringBuffer();
      attendrecord.append("Create table [attend_record] (").
            append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,").
            append("[ruleid] INTEGER," ).
            append("[attendtime] INTEGER," ).
            append("[attendid] INTEGER," ).
            append("[uid] Integer," ).
            append("[cid] Integer," ).
            append("[type] Integer," ).
            append("[completetype] Integer," ).
            append("[isreportserver] smallint," ).
            append("[reportsrvtime] smallint," ).
            append("[recordtime] Integer);" );
      db.execSQL(attendrecord.toString());
      StringBuffer idx_attendrecord = new StringBuffer();
      // A composite index on uid, cid and attendtime serves queries that match uid and cid and
      // then filter or sort by attendtime.
      idx_attendrecord.append("create index idx_atendtime on attend_record(uid,cid,attendtime);");
      db.execSQL(idx_attendrecord.toString());
      StringBuffer attendrecord_wifi = new StringBuffer();
      attendrecord_wifi.append("Create table [attend_wifisignal] (").
            append("[_id] INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,").
            append("[recordid] INTEGER,").
            append("[apid] NVARCHAR(100),").
            append("[gateway] INTEGER,").
            append("[apmac] Integer);");
      db.execSQL(attendrecord_wifi.toString());

   }

   /**
    * Receives an oldVersion of at least 1 that differs from newVersion; because the body is empty,
    * raising the version only restamps it.
    */
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
