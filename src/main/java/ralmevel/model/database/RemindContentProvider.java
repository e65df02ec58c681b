/*
 * Serves the remind, remindcomment and remindresource tables of remind.db to other components
 * through ContentResolver URIs. Each method matches the URI with the static UriMatcher, maps the
 * code to a table name from RemindDataBaseHelper, and for a row code adds an _id filter built from
 * the second path segment. The helper is created in onCreate and opens the database only when a
 * method first asks for it. Writes call notifyChange on the same URI, and query registers that URI
 * on the returned cursor, so open cursors are told about later changes to it.
 */
package ralmevel.model.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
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
 * Exposes the three remind.db tables under the authority "ralmevel.model.database8". Odd match
 * codes address a whole table. Even codes address one row, whose _id is the second path segment.
 */
public class RemindContentProvider extends ContentProvider {
  /**
   * Set in onCreate, so it is null until the system has called that method; every data method
   * depends on it.
   */
  private RemindDataBaseHelper remindDbHelper;
  /**
   * NO_MATCH is the code for any URI not added below; it reaches the default branch or the table
   * check of each method, which throws IllegalArgumentException.
   */
  private static final UriMatcher uriMatcher = new UriMatcher(
      UriMatcher.NO_MATCH);
  static {

    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remind", 1);
    // The # wildcard matches only a numeric segment, so remind/42 gives code 2 and remind/abc
    // gives NO_MATCH.
    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remind/#", 2);
    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remindcomment", 3);
    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remindcomment/#", 4);
    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remindresource", 5);
    uriMatcher.addURI(
        "ralmevel.model.database8",
        "remindresource/#", 6);
  }

  @Override
  public boolean onCreate() {
    // Returning true reports a successful start; the database itself is not opened yet.
    remindDbHelper = new RemindDataBaseHelper(getContext());
    return true;
  }

  @Override
  public String getType(Uri uri) {
    String type;
    // Table URIs get the cursor dir type and row URIs the item type, e.g. remind/42 yields
    // vnd.android.cursor.item/vnd.google.remind.
    switch (uriMatcher.match(uri)) {
      case 1:
        type = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.google.remind";
        break;
      case 2:
        type = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.google.remind";
        break;
      case 3:
        type = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.google.remindcomment";
        break;
      case 4:
        type = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.google.remindcomment";
        break;
      case 5:
        type = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd.google.remindresource";
        break;
      case 6:
        type = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd.google.remindresource";
        break;
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
    return type;
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentValues) {
    Logger.infoWithTag("RemindContentProvider", uri.toString());
    String tableName;
    int type = uriMatcher.match(uri);
    // Only table URIs accept inserts; a row URI such as remind/42 is rejected before anything is
    // written.
    if (type != 1 && type != 3 && type != 5) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }
    if (contentValues != null) {
      tableName = null;
      switch (type) {
        case 1:
          tableName = remindDbHelper.getRemindTableName();
          break;
        case 3:
          tableName = remindDbHelper.getRemindCommentTableName();
          break;
        case 5:
          tableName = remindDbHelper.getRemindResourceTableName();
          break;
        default:
          break;
      }

      ContentValues values = new ContentValues(contentValues);
      SQLiteDatabase db = remindDbHelper.getWritableDatabase();

      // SQLite insert returns -1 when it rejects a row; the check treats any id of 0 or below as
      // failure and throws SQLException, so no change notice is sent.
      long rowId = db.insert(tableName, null, values);
      if (rowId <= 0) {
        throw new SQLException("failed to insert row into " + uri);
      }
      getContext().getContentResolver().notifyChange(uri, null);
      // Returns the table URI that was passed in, not a URI naming the new row.
      return uri;
    }
    // Null values insert nothing, send no change notice and return null.
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    int num;
    // With a null or empty selection, a table URI deletes every row of that table and SQLite still
    // returns the count.
    SQLiteDatabase db = remindDbHelper.getWritableDatabase();
    switch (uriMatcher.match(uri)) {
      case 1:
        num = db.delete(remindDbHelper.getRemindTableName(), selection,
            selectionArgs);
        break;
      case 2:
        String tableName = remindDbHelper.getRemindTableName();
        // Index 1 is the numeric id: remind/42 with selection title=? gives the clause _id=42 AND
        // (title=?), and selectionArgs bind only to the caller's placeholders.
        String projectId = uri.getPathSegments().get(1);
        StringBuilder where = new StringBuilder();
        where.append("_id=");
        where.append(projectId);
        // The caller's selection is bracketed so an OR inside it cannot widen the match beyond
        // this row.
        if (!TextUtils.isEmpty(selection)) {
          where.append(" AND (");
          where.append(selection);
          where.append(")");
        }
        num = db.delete(tableName, where.toString(), selectionArgs);
        break;
      case 3:
        num = db.delete(remindDbHelper.getRemindCommentTableName(),
            selection, selectionArgs);
        break;
      case 4:
        // Same _id filter as case 2, applied to the comment table.
        String commentTableName = remindDbHelper.getRemindCommentTableName();
        String commentId = uri.getPathSegments().get(1);
        StringBuilder commentWhere = new StringBuilder();
        commentWhere.append("_id=");
        commentWhere.append(commentId);
        if (!TextUtils.isEmpty(selection)) {
          commentWhere.append(" AND (");
          commentWhere.append(selection);
          commentWhere.append(")");
        }
        num = db.delete(commentTableName, commentWhere.toString(),
            selectionArgs);
        break;
      case 5:
        num = db.delete(remindDbHelper.getRemindResourceTableName(),
            selection, selectionArgs);
        break;
      case 6:
        // Same _id filter as case 2, applied to the resource table.
        String resourTableName = remindDbHelper.getRemindResourceTableName();
        String resourId = uri.getPathSegments().get(1);
        StringBuilder resourWhere = new StringBuilder();
        resourWhere.append("_id=");
        resourWhere.append(resourId);
        if (!TextUtils.isEmpty(selection)) {
          resourWhere.append(" AND (");
          resourWhere.append(selection);
          resourWhere.append(")");
        }
        num = db.delete(resourTableName, resourWhere.toString(),
            selectionArgs);
        break;
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    // The notice is sent even when num is 0, so observers of the URI hear of every delete call.
    getContext().getContentResolver().notifyChange(uri, null);
    return num;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection,
      String[] selectionArgs) {
    int num;

    // Update follows the same URI rules as delete: table codes pass the selection through, row
    // codes prepend the _id filter.
    SQLiteDatabase db = remindDbHelper.getWritableDatabase();
    switch (uriMatcher.match(uri)) {
      case 1:
        num = db.update(remindDbHelper.getRemindTableName(), values,
            selection, selectionArgs);
        break;
      case 2:
        String tableName = remindDbHelper.getRemindTableName();
        String projectId = uri.getPathSegments().get(1);
        StringBuilder where = new StringBuilder();
        where.append("_id=");
        where.append(projectId);
        if (!TextUtils.isEmpty(selection)) {
          where.append(" AND (");
          where.append(selection);
          where.append(")");
        }
        // Returns the number of rows changed; since _id is the primary key, remind/42 changes at
        // most one row.
        num = db.update(tableName, values, where.toString(),
            selectionArgs);
        break;
      case 3:
        num = db.update(remindDbHelper.getRemindCommentTableName(), values,
                selection, selectionArgs);
        break;
      case 4:
        String commentTableName = remindDbHelper.getRemindCommentTableName();
        String commentId = uri.getPathSegments().get(1);
        StringBuilder commentWhere = new StringBuilder();
        commentWhere.append("_id=");
        commentWhere.append(commentId);
        if (!TextUtils.isEmpty(selection)) {
          commentWhere.append(" AND (");
          commentWhere.append(selection);
          commentWhere.append(")");
        }
        num = db.update(commentTableName, values, commentWhere.toString(),
                selectionArgs);
        break;
      case 5:
        num = db.update(remindDbHelper.getRemindResourceTableName(), values,
                selection, selectionArgs);
        break;
      case 6:
        String resourceTableName = remindDbHelper.getRemindResourceTableName();
        String resourceId = uri.getPathSegments().get(1);
        StringBuilder resourceWhere = new StringBuilder();
        resourceWhere.append("_id=");
        resourceWhere.append(resourceId);
        if (!TextUtils.isEmpty(selection)) {
          resourceWhere.append(" AND (");
          resourceWhere.append(selection);
          resourceWhere.append(")");
        }
        num = db.update(resourceTableName, values, resourceWhere.toString(),
                selectionArgs);
        break;
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
    // As in delete, observers are notified whether or not any row changed.
    getContext().getContentResolver().notifyChange(uri, null);
    return num;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection,
      String[] selectionArgs, String sortOrder) {
    Cursor cursor;
    // Each case sets one table, and row cases add an _id filter that the builder joins to the
    // caller's selection with AND.
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    switch (uriMatcher.match(uri)) {
      case 1:
        queryBuilder.setTables(remindDbHelper.getRemindTableName());
        break;
      case 2:
        queryBuilder.setTables(remindDbHelper.getRemindTableName());
        // For example remind/7 with selection title=? runs WHERE (_id=7) AND (title=?).
        queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
        break;
      case 3:
        queryBuilder.setTables(remindDbHelper.getRemindCommentTableName());
        break;
      case 4:
        queryBuilder.setTables(remindDbHelper.getRemindCommentTableName());
        queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
        break;
      case 5:
        queryBuilder.setTables(remindDbHelper.getRemindResourceTableName());
        break;
      case 6:
        queryBuilder.setTables(remindDbHelper.getRemindResourceTableName());
        queryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
        break;
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    // The readable database may be opened read-only when a writable one cannot be opened, which is
    // enough for queries.
    SQLiteDatabase db = remindDbHelper.getReadableDatabase();
    // A null sortOrder leaves rows in SQLite's default order.
    cursor = queryBuilder.query(db, projection, selection, selectionArgs,
        null, null, sortOrder);
    // Registering the request URI ties the cursor to the notifyChange calls that the write methods
    // make for that URI.
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public int bulkInsert(Uri uri, ContentValues[] values) {
    String tableName;
    int numInserted = 0;
    int type = uriMatcher.match(uri);

    // As with insert, row URIs are rejected; this check comes before the empty test, so a bad URI
    // fails even with no values.
    if (type != 1 && type != 3 && type != 5) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }

    // Null or empty input returns 0 without opening the database or sending a change notice.
    if (values == null || values.length == 0) {
      return numInserted;
    }
    tableName = null;
    switch (type) {
      case 1:
        tableName = remindDbHelper.getRemindTableName();
        break;
      case 3:
        tableName = remindDbHelper.getRemindCommentTableName();
        break;
      case 5:
        tableName = remindDbHelper.getRemindResourceTableName();
        break;
      default:
        break;
    }
    SQLiteDatabase db = remindDbHelper.getWritableDatabase();
    // All rows go in one transaction: if any insert throws, endTransaction runs without
    // setTransactionSuccessful and every row of this call is rolled back.
    db.beginTransaction();
    try {
      int len = values.length;

      for (int i = 0; i < len; i++) {
        long rowId = db.insert(tableName, null, values[i]);
        if (rowId < 0)
          throw new SQLException("failed to insert row into " + uri);
      }
      db.setTransactionSuccessful();

    } finally {
      db.endTransaction();
    }
    // Reaching this line means every insert succeeded and was committed, so the count is the array
    // length.
    numInserted = values.length;
    // One notice is sent for the whole batch, after the commit.
    getContext().getContentResolver().notifyChange(uri, null);
    return numInserted;
  }

}
