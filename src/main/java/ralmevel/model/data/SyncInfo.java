/*
 * Holds a daily sync id, its date and an update version time. An instance is read from a Cursor
 * row or written out as ContentValues tagged with the local user and corp ids. getColumnNames
 * lists the three columns the Cursor constructor reads, for use as a query projection.
 */
package ralmevel.model.data;

import android.content.ContentValues;
import android.database.Cursor;

public class SyncInfo
{

    public int dailyId = 0;

    public long dailyDate = 0;

    public long updateVersionTime = 0;

    public SyncInfo()
    {

    }

    public SyncInfo(Cursor cursor)
    {
        // The cursor must already be positioned on a row whose result includes all three columns;
        // localuserid and localcorpid are not read back.
        dailyId = cursor.getInt(cursor.getColumnIndex("dailyid"));

        dailyDate = cursor.getLong(cursor.getColumnIndex("dailydate"));

        updateVersionTime = cursor.getLong(cursor.getColumnIndex("updateversiontime"));
    }

    public ContentValues toContentValues(int userId, int corpId)
    {
        ContentValues values = new ContentValues();

        values.put("dailyid", dailyId);
        values.put("dailydate", dailyDate);
        values.put("updateversiontime", updateVersionTime);
        values.put("localuserid", userId);
        values.put("localcorpid", corpId);

        return values;
    }

    public static String[] getColumnNames()
    {
        // A new array is built on each call, so a caller changing it affects no one else.
        String[] names =
        { "dailyid", "dailydate", "updateversiontime" };
        return names;
    }
}
