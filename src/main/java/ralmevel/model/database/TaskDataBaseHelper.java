/*
 * Defines the local SQLite database "task.db" used for cached task data: a task table, a
 * personal-task table and a project-statistic table, each with an autoincrement _id.
 * SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored version is
 * lower than DATABASE_VERSION. The upgrade drops all three tables and rebuilds them, so any schema
 * change discards the cached rows. The table-name getters let TaskContentProvider address the same
 * tables without repeating the names.
 */
package ralmevel.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ralmevel.model.util.Logger;

public class TaskDataBaseHelper extends SQLiteOpenHelper {

    private final static String DATABASE_NAME = "task.db";
    /**
     * Raising this number makes the next open run onUpgrade, which deletes and recreates every
     * table. Example: a device at 21 opening with 22 drops task, taskpersonal and
     * projectstatistic, runs onCreate, and the framework then stores 22.
     */
    private final static int DATABASE_VERSION = 22;
    private final static String TASK_TABLE = "task";
    private final static String TASK_PERSONAL_TABLE = "taskpersonal";
    private final static String PROJECT_STATISTIC_TABLE = "projectstatistic";

    public TaskDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Exceptions are logged and rethrown, so a partial creation is rolled back and retried on
        // the next open.
        try {
            db.execSQL(createTaskTable());
            db.execSQL(createTaskPersonalTable());
            db.execSQL(createProjectStatisticTable());
            Logger.infoWithTag("TaskLocalDB", "create tables success!");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.infoWithTag("TaskLocalDB", "create tables failed!");
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an increase rebuilds the tables; when newVersion is equal or lower, this method
        // changes nothing.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists " + TASK_TABLE);
            db.execSQL("drop table if exists " + TASK_PERSONAL_TABLE);
            db.execSQL("drop table if exists " + PROJECT_STATISTIC_TABLE);

            // onCreate recreates the tables during the same open, so callers get the new, empty
            // schema.
            onCreate(db);
        }
    }

    // 创建任务表
    private String createTaskTable() {
        // Builds the task table DDL. Times and several ids are stored as text, while counts, flags
        // and percentages are integers; the last column has no trailing comma before the closing
        // parenthesis.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table ").append(TASK_TABLE).append("(");
        sqlBuilder.append("_id integer primary key autoincrement,");
        sqlBuilder.append("taskid integer,");
        sqlBuilder.append("title text,");
        sqlBuilder.append("description text,");
        sqlBuilder.append("forecast_starttime text,");
        sqlBuilder.append("forecast_endtime text,");
        sqlBuilder.append("acture_starttime text,");
        sqlBuilder.append("acture_endtime text,");
        sqlBuilder.append("priority integer,");
        sqlBuilder.append("status integer,");
        sqlBuilder.append("type integer,");
        sqlBuilder.append("createtime text,");
        sqlBuilder.append("uid text,");
        sqlBuilder.append("ownerids text,");
        sqlBuilder.append("members text,");
        sqlBuilder.append("orgids text,");
        sqlBuilder.append("timestamp text,");
        sqlBuilder.append("parentId text,");
        sqlBuilder.append("ownerflag integer,");
        sqlBuilder.append("memberopenflag integer,");
        sqlBuilder.append("unstarttasknum integer,");
        sqlBuilder.append("starttasknum integer,");
        sqlBuilder.append("finishtasknum integer,");
        sqlBuilder.append("tasknum integer,");
        sqlBuilder.append("forecastpercent integer,");
        sqlBuilder.append("acturepercent integer,");
        sqlBuilder.append("projstatusid integer,");
        sqlBuilder.append("projectid text,");
        sqlBuilder.append("projecttitle text,");
        sqlBuilder.append("attentionnum integer,");
        sqlBuilder.append("localuserid text,");
        sqlBuilder.append("localcorpid text");
        sqlBuilder.append(")");
        return sqlBuilder.toString();
    }

    // 创建个人任务和关注表
    private String createTaskPersonalTable() {
        // Builds the personal-task table: two text columns of task ids, plus localuserid and
        // localcorpid text columns.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table ").append(TASK_PERSONAL_TABLE).append("(");
        sqlBuilder.append("_id integer primary key autoincrement,");
        sqlBuilder.append("personaltaskids text,");
        sqlBuilder.append("attentiontaskids text,");
        sqlBuilder.append("localuserid text,");
        sqlBuilder.append("localcorpid text");// 改表本地没有uid，
        sqlBuilder.append(")");

        return sqlBuilder.toString();
    }

    // 创建项目统计表
    private String createProjectStatisticTable() {
        // Builds the project-statistic table: a text project id, a text schedule string, and the
        // same localuserid and localcorpid columns.
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("create table ").append(PROJECT_STATISTIC_TABLE).append("(");
        sqlBuilder.append("_id integer primary key autoincrement,");
        sqlBuilder.append("projectid text,");
        sqlBuilder.append("scheduledaysstr text,");
        sqlBuilder.append("localuserid text,");
        sqlBuilder.append("localcorpid text");
        sqlBuilder.append(")");

        return sqlBuilder.toString();
    }

    /**
     * Table-name getters that TaskContentProvider uses to pick the table for each URI code.
     */
    public String getTaskTable() {
        return TASK_TABLE;
    }

    public String getTaskPersonalTable() {
        return TASK_PERSONAL_TABLE;
    }

    public String getProjectStatisticTable() {
        return PROJECT_STATISTIC_TABLE;
    }
}
