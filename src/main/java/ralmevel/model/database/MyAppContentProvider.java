/*
 * Serves the myapp table of MyAppDataBaseHelper through content URIs. Each request is matched by
 * URI_MATCHER and checked, then where() turns it into a WHERE clause, with the table name taken
 * from the helper on every call. Inserts, updates and deletes announce a change on the request
 * URI. query registers its cursor there, so open cursors see writes made through this provider.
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

/**
 * Content provider of authority ralmevel.model.database4 over the myapp table of
 * MyAppDataBaseHelper (the user's installed apps, AppInfoDao / AppProviderContract.contentUri).
 * "myapp" acts on the whole table with the caller's selection; "myapp/7" also restricts the rows
 * to that _id.
 */
public class MyAppContentProvider extends ContentProvider {

    static final String AUTHORITY = "ralmevel.model.database4";

    /** -1 is the code match() returns for any URI not added below; such a URI is refused. */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the list, code 2 one row; "#" accepts only a segment of digits.
        URI_MATCHER.addURI(AUTHORITY, "myapp", 1);
        URI_MATCHER.addURI(AUTHORITY, "myapp/#", 2);
    }

    private MyAppDataBaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Creating the helper does not open the database yet.
        dbHelper = new MyAppDataBaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.ralmevel.myapp";
            case 2:
                return "vnd.android.cursor.item/vnd.ralmevel.myapp";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** The caller's selection, narrowed to the row of an item URI. */
    private static String where(Uri uri, String selection) {
        if (URI_MATCHER.match(uri) != 2) {
            return selection;
        }
        // Segment 1 is the id in "myapp/7"; a run of digits beyond the long range makes parseLong
        // throw NumberFormatException.
        String id = BaseColumns._ID + "=" + Long.parseLong(uri.getPathSegments().get(1));
        // Parentheses keep an OR in the caller's selection inside the id filter, as in "_id=7 AND
        // (a=1 OR b=2)".
        return TextUtils.isEmpty(selection) ? id : id + " AND (" + selection + ")";
    }

    private static void check(Uri uri) {
        if (URI_MATCHER.match(uri) == -1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Unknown URIs are rejected first, since where() passes them through with the selection
        // unchanged.
        check(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(dbHelper.getMyAppTableName());
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = db.insert(dbHelper.getMyAppTableName(), null, values == null ? new ContentValues() : values);
        if (id < 0) {
            // Unlike FileContentProvider, a failed insert throws here instead of returning null.
            throw new SQLException("failed to insert row into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // Returns the list URI with the new id appended, such as "myapp/12", which where() reads
        // back as segment 1.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        int count = dbHelper.getWritableDatabase().update(dbHelper.getMyAppTableName(), values,
                where(uri, selection), selectionArgs);
        // Announced even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        int count = dbHelper.getWritableDatabase().delete(dbHelper.getMyAppTableName(),
                where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
