/*
 * Serves the daily tables through content URIs. Each call maps its URI to a match code and the
 * code to a table; for item URIs it also narrows the selection to one _id before running the SQL.
 * Odd codes are list URIs and even codes are single rows, and insert, getType and selectionOf rely
 * on that parity. Every write notifies observers of the URI it used, and query registers that URI
 * on its cursor, so those cursors learn of later changes. The helper is made in onCreate, and the
 * database opens on the first call that needs it.
 */
package ralmevel.model.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content provider of authority ralmevel.model.database7, over the three tables that DailyNewDao
 * reads and writes: the dailies ("dailynew", DailyNewContract), their reports per period
 * ("dailynewreport", DailyNewReportContract) and the sync version of each daily and period
 * ("dailynewversion", DailyNewVersionContract). The columns are those of
 * DailyNewData/DailyNewReportData/SyncInfo.toContentValues; every row carries the account it
 * belongs to (localuserid, localcorpid), which the callers put in their selection.
 */
public class DailyContentProvider extends ContentProvider {

    /**
     * Must match the authority of the URIs callers build; a URI under any other authority gets no
     * match and is refused.
     */
    static final String AUTHORITY = "ralmevel.model.database7";
    static final String TABLE_DAILY = "dailynew";
    static final String TABLE_REPORT = "dailynewreport";
    static final String TABLE_VERSION = "dailynewversion";

    /** -1 is the code match() returns for any URI not added below; such a URI is refused. */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    // Match codes: 1/2 daily list/item, 3/4 report list/item, 5/6 version list/item
    static {
        // A new table needs an odd list code, an item code one higher, and a case in tableOf.
        URI_MATCHER.addURI(AUTHORITY, TABLE_DAILY, 1);
        URI_MATCHER.addURI(AUTHORITY, TABLE_DAILY + "/#", 2);
        URI_MATCHER.addURI(AUTHORITY, TABLE_REPORT, 3);
        URI_MATCHER.addURI(AUTHORITY, TABLE_REPORT + "/#", 4);
        URI_MATCHER.addURI(AUTHORITY, TABLE_VERSION, 5);
        URI_MATCHER.addURI(AUTHORITY, TABLE_VERSION + "/#", 6);
    }

    /**
     * Set in onCreate and used by every call; the helper keeps the opened database for later
     * calls.
     */
    private DailyDataBaseHelper dbHelper;

    /** The database file daily.db and its three tables. */
    static final class DailyDataBaseHelper extends SQLiteOpenHelper {
        DailyDataBaseHelper(Context context) {
            // Version 1; raising it runs onUpgrade below.
            super(context, "daily.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The columns must cover what the data classes put in their ContentValues; an insert
            // with an unknown column fails and surfaces as SQLException.
            db.execSQL("CREATE TABLE " + TABLE_DAILY + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " dailyId INTEGER, title TEXT, remark TEXT, memberids TEXT, readerids TEXT,"
                    + " enableallsee INTEGER, enableremind INTEGER, dailyStatus INTEGER, dailytype INTEGER,"
                    + " createtime INTEGER, uid INTEGER, localuserid INTEGER, localcorpid INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_REPORT + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " dailyid INTEGER, dailydate INTEGER, memberid INTEGER, reportstr TEXT,"
                    + " reportpraisesstr TEXT, reportcommentsstr TEXT, localuserid INTEGER, localcorpid INTEGER)");
            db.execSQL("CREATE TABLE " + TABLE_VERSION + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " dailyid INTEGER, dailydate INTEGER, updateversiontime INTEGER,"
                    + " localuserid INTEGER, localcorpid INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops all three tables and recreates them, so every stored daily, report
            // and version row is lost.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DAILY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_VERSION);
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DailyDataBaseHelper(getContext());
        // Returns true without opening the database; a failure to open shows up on the first query
        // or write.
        return true;
    }

    /** The table of a match code; codes 2, 4 and 6 are single rows of it. */
    private static String tableOf(int matchType, Uri uri) {
        // Codes outside 1 to 6, including UriMatcher.NO_MATCH (-1), throw here; this is how every
        // operation refuses unknown URIs.
        switch (matchType) {
            case 1:
            case 2:
                return TABLE_DAILY;
            case 3:
            case 4:
                return TABLE_REPORT;
            case 5:
            case 6:
                return TABLE_VERSION;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** For an item URI ("dailynew/7"), the caller's selection limited to that _id. */
    private static String selectionOf(int matchType, Uri uri, String selection) {
        // Odd codes are list URIs, and the caller's selection passes through unchanged.
        if (matchType % 2 == 1) {
            return selection;
        }
        // The "#" pattern guarantees the second segment is digits, so parseLong succeeds. For
        // dailynew/7 with "localuserid=?" the result is "_id=7 AND (localuserid=?)"; the
        // parentheses stop an OR in the caller's selection from widening the match.
        String id = BaseColumns._ID + "=" + Long.parseLong(uri.getPathSegments().get(1));
        return selection == null || selection.length() == 0 ? id : id + " AND (" + selection + ")";
    }

    @Override
    public String getType(Uri uri) {
        int matchType = URI_MATCHER.match(uri);
        String table = tableOf(matchType, uri);
        // Code 2, for example, gives "vnd.android.cursor.item/vnd.ralmevel.dailynew".
        return (matchType % 2 == 1 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/") + "vnd.ralmevel." + table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int matchType = URI_MATCHER.match(uri);
        // Only list URIs take inserts. In Java -1 % 2 is -1, so an unmatched URI also fails this
        // test and throws.
        if (matchType % 2 != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String table = tableOf(matchType, uri);
        // Null values insert nothing and notify no one.
        if (values == null) {
            return null;
        }
        // Inserts a copy of the values; a row id below 0 means SQLite rejected the row, and it is
        // reported as SQLException.
        long id = dbHelper.getWritableDatabase().insert(table, null, new ContentValues(values));
        if (id < 0) {
            throw new SQLException("failed to insert row into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the new row's item URI: a list URI ending in dailynew plus id 12 gives one
        // ending in dailynew/12.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int matchType = URI_MATCHER.match(uri);
        if (matchType % 2 != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String table = tableOf(matchType, uri);
        // A null or empty array returns 0 before the database is opened or anyone is notified.
        if (values == null || values.length == 0) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All rows go in one transaction: a failed row rolls back the whole call.
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                if (db.insert(table, null, cv) < 0) {
                    throw new SQLException("failed to insert row into " + uri);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Sends one notification for the whole batch, only after the commit; an insert that throws
        // skips it.
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the array length, which equals the rows added, because any failed row throws
        // instead.
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int matchType = URI_MATCHER.match(uri);
        String table = tableOf(matchType, uri);
        // An item URI limits the delete to its _id on top of the caller's selection. A null
        // selection on a list URI deletes every row of the table, for all accounts.
        int count = dbHelper.getWritableDatabase().delete(table, selectionOf(matchType, uri, selection), selectionArgs);
        // Notifies even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int matchType = URI_MATCHER.match(uri);
        String table = tableOf(matchType, uri);
        // Uses the same narrowing as delete; the values are passed on as given.
        int count = dbHelper.getWritableDatabase().update(table, values, selectionOf(matchType, uri, selection),
                selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int matchType = URI_MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableOf(matchType, uri));
        Cursor c = builder.query(dbHelper.getReadableDatabase(), projection, selectionOf(matchType, uri, selection),
                selectionArgs, null, null, sortOrder);
        // Lets observers of this cursor hear the notifyChange calls that the writes above make on
        // this URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /** Closes the database when the provider goes (Robolectric tears providers down this way). */
    @Override
    public void shutdown() {
        dbHelper.close();
    }
}
