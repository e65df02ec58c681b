/*
 * Opens notification.db at schema version 5 through SQLiteOpenHelper, which calls onCreate for a
 * new file and onUpgrade when the stored version is lower. onCreate runs the table builders in
 * order: notification, then draft, then attaches; each builder logs its full SQL before returning
 * it. onUpgrade walks the versions one at a time and looks up a public method named upgradeto plus
 * the version number, taking a SQLiteDatabase, on the runtime class, including any subclass.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Method;

import ralmevel.model.util.Logger;

public class NotificationDataBaseHelper extends SQLiteOpenHelper {
  private Context context;

  /**
   * The file is not opened here; SQLiteOpenHelper opens it when a database is first requested, and
   * raising the version 5 makes that open run onUpgrade on an existing file.
   */
  public NotificationDataBaseHelper(Context context) {
    super(context, "notification.db", null, 5);
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(createNotificationTableSql());
    db.execSQL(createDraftTableSql());
    db.execSQL(createAttachesTableSql());
    Logger.infoWithTag("NotificationDataBaseHelper", "create tables success!");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    if (oldVersion < newVersion) {
      // run each version's upgrade step by name; a failed step does not stop the later ones
      for (int i = oldVersion + 1; i <= newVersion; i++) {
        try {
          // For example, going from 3 to 5 looks up upgradeto4 and then upgradeto5. getMethod
          // finds only public methods, and a version with no such method throws
          // NoSuchMethodException, which the catch logs before the loop moves on.
          Method method = this.getClass().getMethod("upgradeto" + i, SQLiteDatabase.class);
          if (method != null) {
            method.invoke(this, db);
          }
          Logger.debugWithTag("upgradedb", "upgrade db succeed");
        } catch (Exception e) {
          Logger.debugWithTag("upgradedb", "upgrade db failed" + e.getMessage());
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The attaches table keys rows by its own autoincrement id and keeps file paths, md5, app and
   * upload status columns, plus five spare TEXT columns ext1 to ext5.
   */
  private String createAttachesTableSql() {
    StringBuilder sql = new StringBuilder();
    sql.append("CREATE TABLE attaches( id INTEGER  PRIMARY KEY AUTOINCREMENT ,");
    sql.append("createtime LONG,");
    sql.append("cid INTEGER,");
    sql.append("uid INTEGER,");
    sql.append("fpath TEXT, ");
    sql.append("md5 TEXT,");
    sql.append("appid INTEGER, ");
    sql.append("appmodule INTEGER, ");
    sql.append("instanceid INTEGER, ");
    sql.append("srvfid INTEGER, ");
    sql.append("srvPath TEXT, ");
    sql.append("status INTEGER, ");
    sql.append("uploadstatus INTEGER, ");

    sql.append("ext1 TEXT,");
    sql.append("ext2 TEXT,");
    sql.append("ext3 TEXT,");
    sql.append("ext4 TEXT,");
    sql.append("ext5 TEXT)");

    Logger.infoWithTag("NotificationDataBaseHelper", "sql string : "
        + sql.toString());
    return sql.toString();
  }

  /**
   * Draft rows keep noticeID as their own autoincrement key, and SQLite counts AUTOINCREMENT per
   * table, so draft ids are numbered separately from notification ids.
   */
  private String createDraftTableSql() {
    StringBuilder sql = new StringBuilder();
    sql.append("CREATE TABLE draft(noticeID INTEGER  PRIMARY KEY AUTOINCREMENT ,");
    sql.append("createTime LONG,");
    sql.append("title TEXT,");
    sql.append("createrID INTEGER,");
    sql.append("cid INTEGER, ");
    sql.append("sendTo TEXT,");
    sql.append("scheduledTime LONG, ");
    sql.append("duration INTEGER, ");
    sql.append("content TEXT, ");
    sql.append("ext1 TEXT,");
    sql.append("ext2 TEXT,");
    sql.append("ext3 TEXT,");
    sql.append("ext4 TEXT,");
    sql.append("ext5 TEXT)");
    Logger.infoWithTag("NotificationDataBaseHelper", "sql string : "
        + sql.toString());
    return sql.toString();
  }

  /**
   * In this table uid and cid are TEXT columns, while the draft and attaches tables store cid as
   * INTEGER.
   */
  private String createNotificationTableSql() {
    StringBuilder sql = new StringBuilder();
    sql.append("CREATE TABLE notification(noticeID INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sql.append("title TEXT,");
    sql.append("sentQuanity INTEGER,");
    sql.append("unReadQty INTEGER,");
    sql.append("summary TEXT,");
    sql.append("duration INTEGER,");
    sql.append("createTime LONG,");
    sql.append("scheduledTime LONG,");
    sql.append("content TEXT,");
    sql.append("creater TEXT,");
    sql.append("createrID INTEGER,");
    sql.append("uid TEXT,");
    sql.append("cid TEXT");
    sql.append("); ");
    sql.append(createDraftTableSql());
    Logger.infoWithTag("NotificationDataBaseHelper", "sql string : "
        + sql.toString());
    return sql.toString();
  }
}
