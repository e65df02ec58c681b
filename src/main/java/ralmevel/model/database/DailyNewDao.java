/*
 * Reads and writes three kinds of rows through the ContentResolver, each through its own contract
 * URI: daily news items, per-member daily reports and per-day sync versions. Every selection is
 * scoped to the user and corp ids from DeviceInfo's CommonInput, and every write stamps those same
 * two ids into its values, so the queries here see only the current user's rows. Single-row saves
 * first check whether the row exists and then update or insert it. List saves delete the whole
 * matching scope and then bulk-insert the new list. Each cursor is closed on both the empty and
 * the non-empty branch.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.DailyNewData;
import ralmevel.model.data.DailyNewReportData;
import ralmevel.model.data.SyncInfo;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DailyNewDao {

    /**
     * Returns every daily news row for the current user and corp as DailyNewData, sorted by that
     * class's natural order. An empty result gives an empty list, not null.
     */
    public static ArrayList getDailyNews(Context context) {
        ArrayList list = new ArrayList();

        Uri uri = Uri.withAppendedPath(DailyNewContract.contentUri, "");
        String projection[] = DailyNewData.getSelectFields();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "localuserid=" + commonInput.userId + " AND "
                + "localcorpid=" + commonInput.corpId;

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        // If moveToFirst returns false there are no rows, so the cursor is closed and the empty
        // list is returned. Otherwise the loop turns each row, starting with the first, into one
        // DailyNewData.
        if (!cur.moveToFirst()) {
            cur.close();
        } else {
            while (true) {
                list.add(new DailyNewData(cur));
                if (!cur.moveToNext()) {
                    break;
                }
            }
            cur.close();
            if (!ListUtil.isEmpty(list))
                Collections.sort(list);
        }
        return list;
    }

    /**
     * Deletes only the row with this dailyId for the current user and corp. A dailyId with no
     * stored row deletes nothing.
     */
    public static void deleteDailyNew(Context context, int dailyId) {

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyId=" + dailyId
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        context.getContentResolver().delete(DailyNewContract.contentUri, where, null);

    }

    /**
     * Upserts one item: existsDailyNew decides between updating the matching row and inserting a
     * new one. Both paths build their values with the current user and corp ids.
     */
    public static void saveDailyNew(Context context, DailyNewData dailyNew) {

        if (existsDailyNew(context, dailyNew.DailyId)) {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            String where = "dailyId =" + dailyNew.DailyId
                    + " AND localuserid=" + commonInput.userId
                    + " AND localcorpid=" + commonInput.corpId;
            ContentValues values = dailyNew.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().update(DailyNewContract.contentUri, values, where, null);
        } else {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues values = dailyNew.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().insert(DailyNewContract.contentUri, values);
        }
    }

    /**
     * Replaces the current user's whole news list. Null or empty input returns at once and leaves
     * the stored rows untouched. Otherwise every row in scope is deleted before the new ones are
     * bulk-inserted, so stored items absent from the list are dropped.
     */
    public static void saveDailyNews(Context context, ArrayList dailyNewList) {

        if (dailyNewList == null || dailyNewList.size() == 0)
            return;

        ContentResolver contentResolver = context.getContentResolver();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        // Deleting first means a list of 3 items leaves only those 3 items in scope once the bulk
        // insert succeeds, whatever was stored before.
        contentResolver.delete(DailyNewContract.contentUri, where, null);

        // Builds one ContentValues per list element, in list order. Each element must be a
        // DailyNewData, or the cast throws ClassCastException.
        ContentValues values[] = new ContentValues[dailyNewList.size()];
        for (int i = 0; i < values.length; i++) {
            DailyNewData d = (DailyNewData)dailyNewList.get(i);
            values[i] = d.toContentValues(commonInput.userId, commonInput.corpId);
        }

        contentResolver.bulkInsert(DailyNewContract.contentUri, values);

    }

    /**
     * Returns true when at least one row has this dailyId for the current user and corp. Only the
     * dailyId column is fetched, since only the presence of a row matters.
     */
    private static boolean existsDailyNew(Context context, long dailyId) {
        Uri uri = Uri.withAppendedPath(DailyNewContract.contentUri, "");
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyId=" + dailyId
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;
        String projection[] = new String[] {"dailyId"};

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        if (!cur.moveToFirst()) {
            cur.close();
            return false;
        } else {
            while (cur.moveToNext()) {
            }
            cur.close();
            return true;
        }
    }


    /**
     * Lists the reports of one daily item on one date for the current user and corp, sorted by
     * DailyNewReportData's natural order. Because the method is static synchronized, it cannot
     * interleave with saveDailyNewReports, which locks the same class.
     */
    public synchronized static ArrayList getDailyNewReports(Context context, long dailyId, long dailyDate) {
        ArrayList list = new ArrayList();
        Uri uri = Uri.withAppendedPath(DailyNewReportContract.contentUri, "");
        String projection[] = DailyNewReportData.getColumns();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyid=" + dailyId
                + " AND dailydate=" + dailyDate
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        if (!cur.moveToFirst()) {
            cur.close();
        } else {
            while (true) {
                list.add(new DailyNewReportData(cur));
                if (!cur.moveToNext()) {
                    break;
                }
            }
            cur.close();
            if (!ListUtil.isEmpty(list))
                Collections.sort(list);
        }
        return list;
    }


    /**
     * Replaces the reports for one dailyId and dailyDate, and does nothing for null or empty
     * input. The two parameters are used only in the delete selection; the inserted values come
     * from each report's own toContentValues.
     */
    public synchronized static void saveDailyNewReports(Context context, long dailyId
            , long dailyDate, ArrayList reportList) {

        if (reportList == null || reportList.size() == 0)
            return;

        ContentResolver contentResolver = context.getContentResolver();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        String where = "dailyid=" + dailyId
                + " AND dailydate=" + dailyDate
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        contentResolver.delete(DailyNewReportContract.contentUri, where, null);

        ContentValues values[] = new ContentValues[reportList.size()];
        for (int i = 0; i < values.length; i++) {
            DailyNewReportData d = (DailyNewReportData)reportList.get(i);
            values[i] = d.toContentValues(commonInput.userId, commonInput.corpId);
        }

        contentResolver.bulkInsert(DailyNewReportContract.contentUri, values);

    }

    /**
     * Finds one member's report for a daily item and date, returning null when no row matches.
     * When several rows match, d is overwritten on each row, so the last row the cursor reaches is
     * returned.
     */
    public static DailyNewReportData getDailyNewReport(Context context, long dailyId, long dailyDate, long memberId) {

        DailyNewReportData d = null;
        Uri uri = Uri.withAppendedPath(DailyNewReportContract.contentUri, "");
        String projection[] = DailyNewReportData.getColumns();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyid=" + dailyId
                + " AND dailydate=" + dailyDate
                + " AND memberid=" + memberId
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        if (!cur.moveToFirst()) {
            cur.close();
        } else {
            while (true) {
                d = new DailyNewReportData(cur);
                if (!cur.moveToNext()) {
                    break;
                }
            }
            cur.close();
        }
        return d;
    }

    /**
     * Updates the row keyed by the report's own dailyId, dailyDate and memberId within the current
     * user and corp. With no matching row, zero rows change, because this method does not fall
     * back to an insert.
     */
    public static void updateDailyNewReport(Context context, DailyNewReportData report) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyid =" + report.dailyId
                + " AND dailydate=" + report.dailyDate
                + " AND memberid=" + report.memberId
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;
        ContentValues values = report.toContentValues(commonInput.userId, commonInput.corpId);
        context.getContentResolver().update(DailyNewReportContract.contentUri, values, where, null);
    }

    /**
     * Always inserts, with no existence check, unlike saveDailyNew and saveDailyNewVersion.
     */
    public static void insertDailyNewReport(Context context, DailyNewReportData report) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        ContentValues values = report.toContentValues(commonInput.userId, commonInput.corpId);
        context.getContentResolver().insert(DailyNewReportContract.contentUri, values);
    }


    /**
     * Returns the sync version stored for a daily item and date, or null when none exists. As in
     * getDailyNewReport, several matches yield the last row.
     */
    public static SyncInfo getDailyNewVersion(Context context, long dailyId, long dailyDate) {

        SyncInfo d = null;
        Uri uri = Uri.withAppendedPath(DailyNewVersionContract.contentUri, "");
        String projection[] = SyncInfo.getColumnNames();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyid=" + dailyId
                + " AND dailydate=" + dailyDate
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        if (!cur.moveToFirst()) {
            cur.close();
        } else {
            while (true) {
                d = new SyncInfo(cur);
                if (!cur.moveToNext()) {
                    break;
                }
            }
            cur.close();
        }
        return d;
    }

    /**
     * Upserts by the dailyId and dailyDate held in the SyncInfo itself, using
     * existsDailyNewVersion to choose between update and insert.
     */
    public static void saveDailyNewVersion(Context context, SyncInfo dailyNewSyncInfo) {

        if (existsDailyNewVersion(context, dailyNewSyncInfo.dailyId, dailyNewSyncInfo.dailyDate)
                ) {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            String where = "dailyid =" + dailyNewSyncInfo.dailyId
                    + " AND dailydate=" + dailyNewSyncInfo.dailyDate
                    + " AND localuserid=" + commonInput.userId
                    + " AND localcorpid=" + commonInput.corpId;
            ContentValues values = dailyNewSyncInfo.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().update(DailyNewVersionContract.contentUri, values, where, null);
        } else {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues values = dailyNewSyncInfo.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().insert(DailyNewVersionContract.contentUri, values);
        }
    }

    /**
     * Returns true when any version row matches the item, date, user and corp. Only the dailyid
     * column is fetched.
     */
    private static boolean existsDailyNewVersion(Context context, long dailyId, long dailyDate) {
        Uri uri = Uri.withAppendedPath(DailyNewVersionContract.contentUri, "");
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        String where = "dailyid =" + dailyId
                + " AND dailydate=" + dailyDate
                + " AND localuserid=" + commonInput.userId
                + " AND localcorpid=" + commonInput.corpId;
        String projection[] = new String[] {"dailyid"};

        Cursor cur = context.getContentResolver().query(uri, projection, where, null, null);
        if (!cur.moveToFirst()) {
            cur.close();
            return false;
        } else {
            while (cur.moveToNext()) {
            }
            cur.close();
            return true;
        }
    }


}
