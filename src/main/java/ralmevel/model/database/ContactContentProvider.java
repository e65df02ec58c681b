/*
 * Exposes five tables of ContactDataBaseHelper, for organs, employees, favorites, versions and
 * settings, as a ContentProvider under one authority. Each table has a collection URI and an item
 * URI ending in a numeric id. UriMatcher turns a URI into one of the codes below, and every
 * operation switches on that code to pick the table name from the helper. Inserts accept only
 * collection URIs; delete, update and query accept both, and an item URI narrows the statement to
 * that _id. Each successful write notifies observers of the request URI, and query cursors
 * register on it.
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

public class ContactContentProvider extends ContentProvider
{

    /**
     * Created in onCreate; every operation uses it to name tables and to open the database.
     */
    private ContactDataBaseHelper dbHelper;

    private static final UriMatcher URI_MATCHER;

    /**
     * Every URI handled here must use this authority, and it has to match the authority the
     * provider is registered under for content resolvers to reach it.
     */
    private static final String AUTHOR = "ralmevel.model.database";

    /**
     * URI ID for route: /organ
     */
    private static final int ORGAN_COLLECTION = 1;

    /**
     * URI ID for route: /organ/{ID}
     */
    private static final int ORGAN_ITEM = 2;

    /**
     * URI ID for route: /employee
     */
    private static final int EMPLOYEE_COLLECTION = 3;

    /**
     * URI ID for route: /employee/{ID}
     */
    private static final int EMPLOYEE_ITEM = 4;

    /**
     * URI ID for route: /favorite
     */
    private static final int FAVORITE_COLLECTION = 5;

    /**
     * URI ID for route: /favorite/{ID}
     */
    private static final int FAVORITE_ITEM = 6;

    /**
     * URI ID for route: /version
     */
    private static final int VERSION_COLLECTION = 7;

    /**
     * URI ID for route: /version/{ID}
     */
    private static final int VERSION_ITEM = 8;

    /**
     * URI ID for route: /setting
     */
    private static final int SETTING_COLLECTION = 9;

    /**
     * URI ID for route: /setting/{ID}
     */
    private static final int SETTING_ITEM = 10;

    // UriMatcher, used to decode incoming URIs.
    static
    {
        // With NO_MATCH, match returns -1 for any unregistered URI, and each switch sends that to
        // its default case. "#" matches only a numeric segment, so the item ids spliced into the
        // SQL below are digits.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHOR, "organ", ORGAN_COLLECTION);
        URI_MATCHER.addURI(AUTHOR, "organ/#", ORGAN_ITEM);

        URI_MATCHER.addURI(AUTHOR, "employee", EMPLOYEE_COLLECTION);
        URI_MATCHER.addURI(AUTHOR, "employee/#", EMPLOYEE_ITEM);

        URI_MATCHER.addURI(AUTHOR, "favorite", FAVORITE_COLLECTION);
        URI_MATCHER.addURI(AUTHOR, "favorite/#", FAVORITE_ITEM);

        URI_MATCHER.addURI(AUTHOR, "version", VERSION_COLLECTION);
        URI_MATCHER.addURI(AUTHOR, "version/#", VERSION_ITEM);

        URI_MATCHER.addURI(AUTHOR, "setting", SETTING_COLLECTION);
        URI_MATCHER.addURI(AUTHOR, "setting/#", SETTING_ITEM);
    }

    @Override
    public boolean onCreate()
    {
        // Only the helper is built here; the database itself opens on the first
        // getWritableDatabase or getReadableDatabase call. Returning true reports that the
        // provider loaded.
        dbHelper = new ContactDataBaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri)
    {
        // Collection URIs get a dir type and item URIs an item type, each ending in the table's
        // route name.
        switch (URI_MATCHER.match(uri))
        {
            case ORGAN_COLLECTION:
                return "vnd.android.cursor.dir/vnd.google.organ";
            case ORGAN_ITEM:
                return "vnd.android.cursor.item/vnd.google.organ";
            case EMPLOYEE_COLLECTION:
                return "vnd.android.cursor.dir/vnd.google.employee";

            case EMPLOYEE_ITEM:
                return "vnd.android.cursor.item/vnd.google.employee";
            case FAVORITE_COLLECTION:
                return "vnd.android.cursor.dir/vnd.google.favorite";
            case FAVORITE_ITEM:
                return "vnd.android.cursor.item/vnd.google.favorite";
            case VERSION_COLLECTION:
                return "vnd.android.cursor.dir/vnd.google.version";
            case VERSION_ITEM:
                return "vnd.android.cursor.item/vnd.google.version";
            case SETTING_COLLECTION:
                return "vnd.android.cursor.dir/vnd.google.setting";
            case SETTING_ITEM:
                return "vnd.android.cursor.item/vnd.google.setting";

            default:
                // Unmatched URIs throw here instead of returning null.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        Logger.infoWithTag("ContactContentProvider", uri.toString());
        // Validate the requested uri
        int urlId = URI_MATCHER.match(uri);
        // Item URIs are refused, so new rows can be added only through a collection URI.
        if (urlId != ORGAN_COLLECTION && urlId != EMPLOYEE_COLLECTION
                && urlId != FAVORITE_COLLECTION && urlId != VERSION_COLLECTION
                && urlId != SETTING_COLLECTION)
        {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // With null values nothing is inserted, no observer is notified and null is returned.
        if (values != null)
        {
            String tableName = null;
            switch (urlId)
            {
                case ORGAN_COLLECTION:
                    tableName = dbHelper.getOrganTable();
                    break;
                case EMPLOYEE_COLLECTION:
                    tableName = dbHelper.getEmployeeTable();
                    break;
                case FAVORITE_COLLECTION:
                    tableName = dbHelper.getFavoriteTable();
                    break;
                case VERSION_COLLECTION:
                    tableName = dbHelper.getVersionTable();
                    break;
                case SETTING_COLLECTION:
                    tableName = dbHelper.getSettingTable();
                    break;
                // Not reached, because the check above admits only the five collection codes.
                default:

                    break;

            }

            ContentValues copyValues = new ContentValues(values);
            // SQLiteDatabase.insert returns -1 when the row cannot be added, which leads to the
            // SQLException below.
            long rowId = dbHelper.getWritableDatabase().insert(tableName, null, copyValues);
            if (rowId > 0)
            {
                // The collection URI itself is notified and returned; the new row id is not
                // appended to it.
                Uri rowUri = uri;
                getContext().getContentResolver().notifyChange(rowUri, null);
                return rowUri;
            }

            throw new SQLException("failed to insert row into " + uri);
        }

        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db;
        int count;

        // The writable database is opened before the URI is checked, so an unknown URI still opens
        // it before throwing.
        db = dbHelper.getWritableDatabase();
        String tableName;
        String id;
        switch (URI_MATCHER.match(uri))
        {
            case ORGAN_COLLECTION:
                // Collection URIs pass selection through unchanged; with a null selection
                // SQLiteDatabase.delete removes every row of the table.
                count = db.delete(dbHelper.getOrganTable(), selection, selectionArgs);
                break;
            case ORGAN_ITEM:
                 tableName = dbHelper.getOrganTable();
                 // Segment 0 is the table route and segment 1 the id. Example: employee/7 with
                 // selection "name=?" becomes "_id=7 AND (name=?)", so the caller's filter can
                 // only narrow the one row.
                 id = uri.getPathSegments().get(1);
                count = db.delete(tableName, "_id=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case EMPLOYEE_COLLECTION:
                count = db.delete(dbHelper.getEmployeeTable(), selection, selectionArgs);
                break;
            case EMPLOYEE_ITEM:
                 tableName = dbHelper.getEmployeeTable();
                 id = uri.getPathSegments().get(1);
                count = db.delete(tableName, "_id=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case FAVORITE_COLLECTION:
                count = db.delete(dbHelper.getFavoriteTable(), selection, selectionArgs);
            	break;
            case FAVORITE_ITEM:
            	tableName = dbHelper.getFavoriteTable();
            	id =uri.getPathSegments().get(1);
            	count = db.delete(tableName, "_id=" + id
	                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
	                        selectionArgs);
            break;
            
            case VERSION_COLLECTION:
                count = db.delete(dbHelper.getVersionTable(), selection, selectionArgs);
            	break;
            case VERSION_ITEM:
            	tableName = dbHelper.getVersionTable();
            	id =uri.getPathSegments().get(1);
            	count = db.delete(tableName, "_id=" + id
	                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
	                        selectionArgs);
		    break;
		    
            case SETTING_COLLECTION:
                count = db.delete(dbHelper.getSettingTable(), selection, selectionArgs);
            	break;
            case SETTING_ITEM:
            	tableName = dbHelper.getSettingTable();
            	id =uri.getPathSegments().get(1);
            	count = db.delete(tableName, "_id=" + id
	                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
	                        selectionArgs);
		    break;
		    
            default:
                // Unknown URIs throw before any notification is sent.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        SQLiteDatabase db;
        int count  = 0;

        // As in delete, the database opens before the URI is validated.
        db = dbHelper.getWritableDatabase();
        String tableName;
        String id;
        switch (URI_MATCHER.match(uri))
        {
            case ORGAN_COLLECTION:
                // Collection URIs apply values to every row matching selection, and to the whole
                // table when selection is null.
                count = db.update(dbHelper.getOrganTable(), values, selection, selectionArgs);
                break;
            case ORGAN_ITEM:
            	 tableName = dbHelper.getOrganTable();
                 // The id is combined with any caller selection the same way as in delete.
                 // Example: organ/3 with "name=?" updates where "_id=3 AND (name=?)".
                 id = uri.getPathSegments().get(1);
                count = db.update(tableName, values, "_id=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            case EMPLOYEE_COLLECTION:
                count = db.update(dbHelper.getEmployeeTable(), values, selection, selectionArgs);
                break;
            case EMPLOYEE_ITEM:
            	tableName = dbHelper.getEmployeeTable();
            	id =uri.getPathSegments().get(1);
            	count = db.update(tableName, values, "_id=" + id
	                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
	                        selectionArgs);
		    break;
	           case FAVORITE_COLLECTION:
	                count = db.update(dbHelper.getFavoriteTable(), values, selection, selectionArgs);
	                break;
	        case FAVORITE_ITEM:
	            	tableName = dbHelper.getFavoriteTable();
	            	id =uri.getPathSegments().get(1);
	            	count = db.update(tableName, values, "_id=" + id
		                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
		                        selectionArgs);
			    break;
	           case VERSION_COLLECTION:
	                count = db.update(dbHelper.getVersionTable(), values, selection, selectionArgs);
	                break;
	        case VERSION_ITEM:
	            	tableName = dbHelper.getVersionTable();
	            	id =uri.getPathSegments().get(1);
	            	count = db.update(tableName, values, "_id=" + id
		                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
		                        selectionArgs);
			    break;
	           case SETTING_COLLECTION:
	                count = db.update(dbHelper.getSettingTable(), values, selection, selectionArgs);
	                break;
	        case SETTING_ITEM:
	            	tableName = dbHelper.getSettingTable();
	            	id =uri.getPathSegments().get(1);
	            	count = db.update(tableName, values, "_id=" + id
		                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
		                        selectionArgs);
			    break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder)
    {
        // The builder collects the table name and, for item URIs, an _id condition that qb.query
        // combines with the caller's selection using AND.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri))
        {
            case ORGAN_COLLECTION:
                qb.setTables(dbHelper.getOrganTable());
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case ORGAN_ITEM:
                qb.setTables(dbHelper.getOrganTable());
                // Example: organ/3 adds _id=3 to the WHERE clause.
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case EMPLOYEE_COLLECTION:
                qb.setTables(dbHelper.getEmployeeTable());
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case EMPLOYEE_ITEM:
                qb.setTables(dbHelper.getEmployeeTable());
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case FAVORITE_COLLECTION:
                qb.setTables(dbHelper.getFavoriteTable());
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case FAVORITE_ITEM:
                qb.setTables(dbHelper.getFavoriteTable());
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case VERSION_COLLECTION:
                qb.setTables(dbHelper.getVersionTable());
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case VERSION_ITEM:
                qb.setTables(dbHelper.getVersionTable());
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case SETTING_COLLECTION:
                qb.setTables(dbHelper.getSettingTable());
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            case SETTING_ITEM:
                qb.setTables(dbHelper.getSettingTable());
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                if (TextUtils.isEmpty(sortOrder))
                {
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The readable database opens only after the switch has accepted the URI. groupBy and
        // having are null, and a null or empty sortOrder leaves the row order to SQLite.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on the request URI lets a notifyChange on that URI reach the
        // cursor's observers so they can reload.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }
}
