/*
 * Serves one SQLite table of file and folder records through content URIs. Each request URI goes
 * through URI_MATCHER and where() to become a WHERE clause on that table, and FileDatabaseHelper
 * opens the database lazily on the first read or write. Each successful insert, and each bulk
 * insert, update or delete, calls notifyChange on the request URI. query registers its cursor on
 * that URI, so open cursors learn of changes made through this provider.
 */
package ralmevel.model.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content provider of the shared-file cache (authority ralmevel.model.database6, see FileContract):
 * one "file" table holding folders (filetype 0) and files (filetype 1) of every local account.
 * A list URI ("file") acts on the whole table with the caller's selection; an item URI ("file/7")
 * also restricts the rows to that _id.
 */
public class FileContentProvider extends ContentProvider {

    private static final String AUTHORITY = "ralmevel.model.database6";
    private static final String TABLE = "file";
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private FileDatabaseHelper dbHelper;

    static {
        // Code 1 is the whole table, code 2 one row; "#" matches only a segment of digits, so
        // "file/abc" stays unmatched and is refused.
        URI_MATCHER.addURI(AUTHORITY, TABLE, 1);
        URI_MATCHER.addURI(AUTHORITY, TABLE + "/#", 2);
    }

    @Override
    public boolean onCreate() {
        // Building the helper does not open the database; that waits for the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new FileDatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.ralmevel.file";
            case 2:
                return "vnd.android.cursor.item/vnd.ralmevel.file";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The caller's selection, narrowed to the row id for an item URI. */
    private String where(Uri uri, String selection) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return selection;
            case 2:
                String idClause = BaseColumns._ID + "=" + ContentUris.parseId(uri);
                // The caller's selection is kept in parentheses so an OR in it cannot widen the id
                // filter: "file/7" with "a=1 OR b=2" gives "_id=7 AND (a=1 OR b=2)".
                return selection == null || selection.length() == 0 ? idClause : idClause + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No GROUP BY or HAVING; an unmatched URI makes where() throw, so it is refused.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection), selectionArgs,
                null, null, sortOrder);
        // Ties the cursor to the request URI so a notifyChange on it marks the cursor's data as
        // changed.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows are added only through the list URI; an item URI already names an id and is
        // refused.
        if (URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        // insert returns -1 on failure; the caller then gets null and no change is announced.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        if (URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        // All rows commit together in one transaction; a row whose insert returns -1 is left out
        // of count but does not roll back the others.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (db.insert(TABLE, null, value) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Announced even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE, values, where(uri, selection), selectionArgs);
        // Announced even when no row matched, as in delete below.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete(TABLE, where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public void shutdown() {
        // Closes the helper's open database when the provider is shut down.
        dbHelper.close();
    }

    /** The columns FileInfoDao, FileEntry, FolderEntry and FileInfo read and write. */
    static class FileDatabaseHelper extends SQLiteOpenHelper {
        FileDatabaseHelper(Context context) {
            // Schema version 1; raising it runs onUpgrade on the next open.
            super(context, "ralmevel_file.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " fileid INTEGER, localid TEXT, parentid INTEGER, filename TEXT, filetype INTEGER,"
                    + " filecount INTEGER, filesize INTEGER, filelocalpath TEXT, shareflag INTEGER,"
                    + " members TEXT, orgs TEXT, downloadedsize INTEGER, uploadedsize INTEGER,"
                    + " ownerid INTEGER, createtime INTEGER, status INTEGER, localuserid INTEGER,"
                    + " localcorpid INTEGER, fileiconpath TEXT, urlpathkey TEXT, md5code TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all cached rows and rebuilds it empty.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
