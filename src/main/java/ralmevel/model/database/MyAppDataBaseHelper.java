package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.util.Logger;

/**
 * Opens "myapp.db", which holds the myapp and myapporder tables.
 */
public class MyAppDataBaseHelper extends SQLiteOpenHelper {
  Context context;

  /**
   * Constructor
   * 
   * @param context
   *          application context
   */
  public MyAppDataBaseHelper(Context context) {
    // Version 11. Raising it makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
    // here deletes every stored row.
    super(context, "myapp.db", null, 11);
    this.context = context;
  }

  /**
   * onCreate Creates database instance
   * 
   * @param db
   *          instance of database
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    // Exceptions are logged and rethrown, so a partial creation is rolled back and retried on the
    // next open.
    try {
      db.execSQL(createMyAppTableSql());
      db.execSQL(createMyAppOrderTableSql());
      Logger.infoWithTag("MyAppDataBaseHelper", "create tables success!");
    } catch (Exception ex) {
      ex.printStackTrace();
      Logger.infoWithTag("MyAppDataBaseHelper", "create tables failed!");
      throw new RuntimeException(ex);
    }
  }

  /**
   * onUpgrade called when database version changes
   * 
   * @param db
   *          SQLiteDatabase instance
   * @param oldVersion
   *          Old database Version
   * @param newVersion
   *          New database version
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version increase wipes the data. All three tables are dropped, including appmsg, which
    // onCreate does not recreate. Then only myapp and myapporder are rebuilt.
    if (newVersion > oldVersion) {
      db.execSQL("DROP TABLE IF EXISTS " + getMyAppTableName());
      db.execSQL("DROP TABLE IF EXISTS " + getMyAppOrderTableName());
      db.execSQL("DROP TABLE IF EXISTS " + getAppMsgTableName());
      onCreate(db);
    }
  }

  /**
   * sql string for create myapp table
   * 
   * @return SQL String
   */
  private String createMyAppTableSql() {
    StringBuilder sql = new StringBuilder();
    sql.append("CREATE TABLE ");
    sql.append(getMyAppTableName());
    sql.append("(");
    sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sql.append("cid INTEGER,");
    sql.append("uid INTEGER,");
    sql.append("deviceid TEXT,");

    sql.append("appid INTEGER,");
    sql.append("name TEXT,");
    sql.append("iconid TEXT,");
    sql.append("path TEXT,");
    sql.append("ExpireFlag INTEGER,");
    sql.append("isNewApp INTEGER,");
    sql.append("iconLocalPath TEXT,");
    sql.append("appalias_md5 INTEGER  ,");
    sql.append("position INTEGER,");
    sql.append("welcome TEXT,");
    sql.append("appalias TEXT, ");
    sql.append("receive_lock INTEGER , ");
    sql.append("receive_push INTEGER , ");
    sql.append("app_opera_type INTEGER ) ");

    return sql.toString();
  }

  /**
   * sql string for create myapporder table
   * 
   * @return SQL String
   */
  private String createMyAppOrderTableSql() {
    StringBuilder sql = new StringBuilder();
    sql.append("CREATE TABLE ");
    sql.append(getMyAppOrderTableName());
    sql.append("(");
    sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT ,");
    sql.append("appid INTEGER,");
    sql.append("position INTEGER,");
    sql.append("appalias TEXT ) ");
    return sql.toString();
  }

  /**
   * These names are shared by the CREATE and DROP statements, so renaming one here changes both.
   */
  public String getMyAppTableName() {
    return "myapp";
  }

  public String getMyAppOrderTableName() {
    return "myapporder";
  }

  public String getAppMsgTableName() {
    return "appmsg";
  }
}
