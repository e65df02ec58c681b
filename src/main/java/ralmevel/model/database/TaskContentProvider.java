/*
 * Exposes the task, personal-task and project-statistic tables of TaskDataBaseHelper as a content
 * provider under the authority "ralmevel.model.database5". Each table has a list URI and an item
 * URI ending in a numeric id, and the URI matcher turns these into codes 1 to 6. Every operation
 * switches on that code to pick a table and, for item URIs, adds an _id condition. Writes go
 * through the helper's writable database and then notify observers of the URI, while query
 * registers that URI on its cursor so those notifications reach open cursors. Unknown URIs throw
 * IllegalArgumentException.
 */
package ralmevel.model.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import ralmevel.model.util.Logger;

public class TaskContentProvider extends ContentProvider {

    /**
     * The root code NO_MATCH makes match return -1 for any URI not registered below, and every
     * switch sends that to its default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Set in onCreate; the helper opens the database lazily on the first get*Database call.
     */
    private TaskDataBaseHelper dbHelper;

    // Match codes: 1/2 task list/item, 3/4 personal list/item, 5/6 project statistic list/item
    static {
        URI_MATCHER.addURI("ralmevel.model.database5", "task", 1);
        URI_MATCHER.addURI("ralmevel.model.database5", "task" + "/#", 2);
        URI_MATCHER.addURI("ralmevel.model.database5", "taskpersonal", 3);
        URI_MATCHER.addURI("ralmevel.model.database5", "taskpersonal" + "/#", 4);
        URI_MATCHER.addURI("ralmevel.model.database5", "projectstatistic", 5);
        URI_MATCHER.addURI("ralmevel.model.database5", "projectstatistic" + "/#", 6);
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper, so provider start-up does no disk work; returning true marks
        // the provider as loaded.
        dbHelper = new TaskDataBaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Maps odd codes (list URIs) to vnd.android.cursor.dir and even codes (item URIs) to
        // vnd.android.cursor.item MIME types for the same table.
        int matchType = URI_MATCHER.match(uri);
        String type = "";
        switch (matchType) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.google.task";
                break;
            case 2:
                type = "vnd.android.cursor.item/vnd.google.task";
                break;
            case 3:
                type = "vnd.android.cursor.dir/vnd.google.taskpersonal";
                break;
            case 4:
                type = "vnd.android.cursor.item/vnd.google.taskpersonal";
                break;
            case 5:
                type = "vnd.android.cursor.dir/vnd.google.projectstatistic";
                break;
            case 6:
                type = "vnd.android.cursor.item/vnd.google.projectstatistic";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Logger.infoWithTag("TaskContentProvider", uri.toString());
        Uri instertUri = null;
        int matchType = URI_MATCHER.match(uri);
        // Only the task and task-personal list URIs accept inserts; item URIs and the
        // project-statistic URIs are rejected here.
        if (matchType != 1 && matchType != 3) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Null values skip the insert and the change notification, and the method returns null.
        if (values != null) {
            String name = null;
            long id = -1;
            SQLiteDatabase db = null;
            switch (matchType) {
                case 1:
                    name = dbHelper.getTaskTable();
                    break;
                case 3:
                    name = dbHelper.getTaskPersonalTable();
                    break;
                case 5:
                    name = dbHelper.getProjectStatisticTable();
                    break;
            }

            // Copies the caller's values, so the map passed to db.insert is separate from the
            // caller's.
            ContentValues cv = new ContentValues(values);
            db = dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; anything not above 0
            // becomes an SQLException.
            id = db.insert(name, null, cv);
            if (id > 0) {
                // Returns the list URI unchanged, not one with the new row id appended.
                instertUri = uri;
            } else {
                throw new SQLException("failed to insert row into " + uri);
            }

            getContext().getContentResolver().notifyChange(uri, null);
        }

        return instertUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is opened before the URI is checked, so an unknown URI still opens
        // it and then throws.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int deleteCount = 0;
        int matchType = URI_MATCHER.match(uri);
        switch (matchType) {
            case 1:
                deleteCount =
                        db.delete(dbHelper.getTaskTable(), selection, selectionArgs);
                break;
            case 2:
                String tableName = dbHelper.getTaskTable();
                // Path segment 0 is the table name and segment 1 the id. Example: .../task/7 with
                // selection "status=1" deletes where "_id=7 AND (status=1)"; an empty selection
                // leaves just "_id=7". The "#" pattern accepts only digits, so the id concatenated
                // here is numeric.
                String id = uri.getPathSegments().get(1);
                deleteCount =
                        db.delete(tableName, BaseColumns._ID + "=" + id
                                + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""),
                                selectionArgs);
                break;
            case 3:
                deleteCount =
                        db.delete(dbHelper.getTaskPersonalTable(), selection, selectionArgs);
                break;
            case 4:
                String tableNamePer = dbHelper.getTaskPersonalTable();
                String idPer = uri.getPathSegments().get(1);
                deleteCount =
                        db.delete(tableNamePer, BaseColumns._ID + "=" + idPer
                                + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""),
                                selectionArgs);
                break;
            case 5:
                deleteCount =
                        db.delete(dbHelper.getProjectStatisticTable(), selection, selectionArgs);
                break;
            case 6:
                String tableNameProStat = dbHelper.getProjectStatisticTable();
                String idProStat = uri.getPathSegments().get(1);
                deleteCount =
                        db.delete(
                                tableNameProStat,
                                BaseColumns._ID
                                        + "="
                                        + idProStat
                                        + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")")
                                                : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers of the URI are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return deleteCount;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updateCount = 0;
        int matchType = URI_MATCHER.match(uri);
        switch (matchType) {
            case 1:
                // Same table and where-clause rules as delete: list URIs use the selection as
                // given, and item URIs prefix it with the _id condition.
                updateCount = db.update(dbHelper.getTaskTable(), values, selection, selectionArgs);
                break;
            case 2:
                String tableName = dbHelper.getTaskTable();
                String id = uri.getPathSegments().get(1);
                updateCount =
                        db.update(tableName, values, BaseColumns._ID + "=" + id
                                + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""),
                                selectionArgs);
                break;
            case 3:
                updateCount =
                        db.update(dbHelper.getTaskPersonalTable(), values, selection, selectionArgs);
                break;
            case 4:
                String tableNamePer = dbHelper.getTaskPersonalTable();
                String idPer = uri.getPathSegments().get(1);
                updateCount =
                        db.update(tableNamePer, values, BaseColumns._ID + "=" + idPer
                                + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")") : ""),
                                selectionArgs);
                break;
            case 5:
                updateCount =
                        db.update(dbHelper.getProjectStatisticTable(), values, selection,
                                selectionArgs);
                break;
            case 6:
                String tableNameProStat = dbHelper.getProjectStatisticTable();
                String idProStat = uri.getPathSegments().get(1);
                updateCount =
                        db.update(
                                tableNameProStat,
                                values,
                                BaseColumns._ID
                                        + "="
                                        + idProStat
                                        + (!TextUtils.isEmpty(selection) ? (" AND (" + selection + ")")
                                                : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies after every matched update, including when updateCount is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return updateCount;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        int matchType = URI_MATCHER.match(uri);
        switch (matchType) {
            case 1:
                builder.setTables(dbHelper.getTaskTable());
                break;
            case 2:
                builder.setTables(dbHelper.getTaskTable());
                // appendWhere adds the _id condition to the builder; SQLiteQueryBuilder joins it
                // with the caller's selection using AND.
                builder.appendWhere(BaseColumns._ID + "=" + uri.getPathSegments().get(1));
                break;
            case 3:
                builder.setTables(dbHelper.getTaskPersonalTable());
                break;
            case 4:
                builder.setTables(dbHelper.getTaskPersonalTable());
                builder.appendWhere(BaseColumns._ID + "=" + uri.getPathSegments().get(1));
                break;
            case 5:
                builder.setTables(dbHelper.getProjectStatisticTable());
                break;
            case 6:
                builder.setTables(dbHelper.getProjectStatisticTable());
                builder.appendWhere(BaseColumns._ID + "=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // A readable handle suffices here; SQLiteOpenHelper returns the writable database when it
        // can open one.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the notifyChange calls in insert, update and delete mark this
        // cursor as changed.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String name = null;
        int matchType = URI_MATCHER.match(uri);
        // Only the task list URI accepts bulk inserts
        if (matchType != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        switch (matchType) {
            case 1:
                name = dbHelper.getTaskTable();
                break;
            case 3:
                name = dbHelper.getTaskPersonalTable();
                break;
            case 5:
                name = dbHelper.getProjectStatisticTable();
                break;
            default:
                break;
        }
        int numRowsInserted = 0;

        // Null or empty arrays return 0 without opening the database or notifying.
        if (values != null && values.length != 0) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // All rows go in one transaction. The first failed insert throws, so
            // setTransactionSuccessful is never reached and endTransaction rolls back every row
            // inserted so far.
            db.beginTransaction();

            try {
                ContentValues[] cvs = values;
                int length = values.length;

                for (int i = 0; i < length; ++i) {
                    ContentValues cv = cvs[i];
                    long id = db.insert(name, null, cv);
                    if (id < 0) {
                        throw new SQLException("failed to insert row into " + uri);
                    }
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Reached only when every insert succeeded, so the count equals the array length.
            numRowsInserted = values.length;
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return numRowsInserted;

    }

}
