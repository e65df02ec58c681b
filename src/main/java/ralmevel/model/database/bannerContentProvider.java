/*
 * Exposes the BannerDataBaseHelper table through the ContentProvider interface, resolving each
 * request with the static UriMatcher before it touches the database. Inserts are accepted only on
 * the table URI. Queries, updates and deletes also accept the row URI, whose numeric segment
 * becomes an _id condition. Updates and deletes always notify observers of the request URI,
 * inserts do so only after a row is written, and query cursors are registered on that same URI.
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
import android.text.TextUtils;

import ralmevel.model.util.Logger;

/**
 * Serves one banner table under authority ralmevel.model.database3. Code 1 is the whole table, and
 * code 2 is a single row addressed by a numeric _id path segment.
 */
public class bannerContentProvider extends ContentProvider {

    private static final UriMatcher uriMatcher;
    /**
     * Created in onCreate; every other method relies on it having been set there.
     */
    private BannerDataBaseHelper dbHelper;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("ralmevel.model.database3", "page", 1);
        uriMatcher.addURI("ralmevel.model.database3", "page/#", 2);
    }

    public bannerContentProvider() {}

    @Override
    public boolean onCreate() {
        dbHelper = new BannerDataBaseHelper(getContext());
        return true;
    }

    /**
     * Returns a directory MIME type for the table URI and an item type for the row URI. Any other
     * URI throws IllegalArgumentException.
     */
    @Override
    public String getType(Uri uri) {
        String type = null;
        switch (uriMatcher.match(uri)) {
            case 1:
                type = "vnd.android.cursor.dir/vnd.google.page";
                break;
            case 2:
                type = "vnd.android.cursor.item/vnd.google.page";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }


    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        Logger.infoWithTag("bannerContentProvider", uri.toString());

        Uri newUrl = null;

        // The match runs before the values are checked, so a row URI or a foreign URI throws
        // IllegalArgumentException even when initialValues is null.
        int code = uriMatcher.match(uri);
        switch (code) {
            case 1:
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        String tableName = null;
        // Null initialValues skips the insert entirely, and the method returns null without
        // notifying anyone.
        if (initialValues != null) {
            switch (code) {
                case 1:
                    tableName = dbHelper.getTableName();
                    break;
            }


            ContentValues values = new ContentValues(initialValues);
            long rowId = dbHelper.getWritableDatabase()
                    .insert(tableName, null, values);
            // SQLiteDatabase.insert returns -1 on failure, and any non-positive id throws
            // SQLException. On success the request URI itself is returned and notified, with no
            // row id appended.
            if (rowId > 0) {
                newUrl = uri;
                getContext().getContentResolver().notifyChange(newUrl, null);
            } else {
                throw new SQLException("failed to insert row into " + uri);
            }
        }

        return newUrl;


    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                // Selection and args pass straight through for the whole table, so a null
                // selection deletes every row.
                count = db.delete(dbHelper.getTableName(), selection, selectionArgs);
                break;
            case 2:
                // Segment 1 is the id after page. For page/7 with selection x=1 the clause becomes
                // _id=7 AND (x=1); the parentheses stop an OR in the caller's selection from
                // widening past the id.
                String path = uri.getPathSegments().get(1);
                String tableName = dbHelper.getTableName();
                count = db.delete(tableName, "_id=" + path
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Observers are notified even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                count = db.update(dbHelper.getTableName(), values, selection, selectionArgs);
                break;
            case 2:
                // Uses the same _id plus parenthesised-selection rule as delete.
                String path = uri.getPathSegments().get(1);
                String tableName = dbHelper.getTableName();
                count = db.update(tableName, values, "_id=" + path
                                + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""),
                        selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;


    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,

                        String[] selectionArgs, String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setTables(dbHelper.getTableName());
                // sortOrder is passed to the query as given
                if (TextUtils.isEmpty(sortOrder)) {}
                break;
            case 2:
                qb.setTables(dbHelper.getTableName());
                // The query builder ANDs this condition with the caller's selection, so the row id
                // narrows any extra filter.
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder)) {}
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        Cursor c = qb.query(dbHelper.getReadableDatabase(), projection,
                selection, selectionArgs, null, null, sortOrder);


        // Registering the request URI makes the cursor hear the notifyChange calls that writes
        // make on this URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }
}
