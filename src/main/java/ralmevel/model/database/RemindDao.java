/*
 * Reads and writes reminds, their resource rows and their comments through the content resolver,
 * scoping every query, update and delete to the local user and corp ids from DeviceInfo's
 * commonInput. Loading reminds attaches resources in a second query: joinRemindIds builds a comma
 * list of remind ids, loadResourceMaps splits the matching rows into one attachment per remind
 * (type 1) and a list of other resources per remind, and fillResources copies them onto the
 * RemindData objects. saveReminds replaces remind rows, then uses the same maps to insert only
 * resources not already stored. Ids are concatenated into the SQL selection text rather than bound
 * as arguments.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.RemindAttachment;
import ralmevel.model.data.RemindComment;
import ralmevel.model.data.RemindData;
import ralmevel.model.data.RemindResource;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RemindDao {

    /**
     * Returns an empty list when no rows match; otherwise the rows come back sorted by
     * RemindData's natural ordering, with attachment and resources filled in.
     */
    public static ArrayList loadReminds(Context context) {

        ArrayList result = new ArrayList();

        Uri uri = Uri.withAppendedPath(RemindColumns.remindUri, "");

        String columns [] = RemindData.getColumns();

        // commonInput must already be set on DeviceInfo, since its userId and corpId are read here
        // and written into the selection as plain text.
        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(uri, columns, selection, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return result;
        }

        do {
            RemindData rd = new RemindData(cursor);
            result.add(rd);
        }
        while (cursor.moveToNext());
        cursor.close();

        if (!ListUtil.isEmpty(result))
            Collections.sort(result);

        // Runs after sorting, so resources for all loaded reminds are fetched in one query.
        fillResources(context, result);

        return result;
    }

    /**
     * A remind with no matching row keeps whatever attachment and resources it already had,
     * because its fields are assigned only on a map hit.
     */
    public static void fillResources(Context context, ArrayList reminds) {

        if (reminds == null || reminds.size() == 0)
            return;

        String remindids = joinRemindIds(reminds);

        HashMap attachmentMap = new HashMap();

        HashMap resourceMap = new HashMap();

        loadResourceMaps(context, remindids, attachmentMap, resourceMap);

        for (Iterator e = reminds.iterator(); e.hasNext();) {

            RemindData data = (RemindData) e.next();

            if (attachmentMap.containsKey(data.remindId))
                data.attachment = (RemindAttachment) attachmentMap
                        .get(data.remindId);

            if (resourceMap.containsKey(data.remindId))
                data.resources = (ArrayList) resourceMap.get(data.remindId);
        }

    }

    /**
     * Example: reminds with ids 12 and 40 give "12,40", because the trailing comma is removed.
     * Returns null for a null or empty list, which is why both callers check the size first.
     */
    private static String joinRemindIds(List reminds) {
        String ids = null;
        if (reminds != null && reminds.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (Iterator e = reminds.iterator(); e.hasNext();) {
                RemindData data = (RemindData) e.next();
                sb.append(data.remindId);
                sb.append(",");
            }

            sb.deleteCharAt(sb.length() - 1);
            ids = sb.toString();
        }

        return ids;
    }

    /**
     * Fills the two maps the caller passes in, each keyed by remindId; if several type 1 rows
     * share a remind, the last one read replaces the earlier ones.
     */
    private static void loadResourceMaps(Context context, String remindids,
            HashMap attachmentMap, HashMap resourceMap) {

        Uri uri = Uri.withAppendedPath(RemindResourceTable.contentUri, "");

        String columns[] = RemindResourceTable.getColumns();

        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindid in ("
                + remindids + ") AND localuserid="
                + common.userId + " AND localcorpid=" + common.corpId;

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(uri, columns, selection, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        do {

            int type = cursor.getInt(cursor.getColumnIndex("resourcetypeid"));

            // type 1 is the single attachment of a remind, other types are collected per remind
            if (type == 1) {
                RemindAttachment data = new RemindAttachment(cursor);
                attachmentMap.put(data.remindId, data);
            } else {

                RemindResource rr = new RemindResource(cursor);

                // A list is created on the first resource seen for a remind, so every list placed
                // in resourceMap holds at least one entry.
                ArrayList list = null;

                if (resourceMap.containsKey(rr.remindId))
                    list = (ArrayList) resourceMap.get(rr.remindId);
                else {
                    list = new ArrayList();
                    resourceMap.put(rr.remindId, list);
                }

                list.add(rr);
            }

        }
        while (cursor.moveToNext());
        cursor.close();
    }

    /**
     * Inserts the remind row, then its attachment only when that attachment has a positive
     * remindResourceId, then any resources; the attachment and the resources both go to the
     * remindresource URI.
     */
    public static void insertRemind(Context context, RemindData data) {

        CommonInput common = DeviceInfo.getInstance().commonInput;

        ContentValues values = data.toContentValues(common.userId,
                common.corpId);

        ContentResolver resolver = context.getContentResolver();
        resolver.insert(RemindColumns.remindUri, values);

        if (data.attachment != null && data.attachment.remindResourceId > 0)
            insertRemindResource(context, data.attachment);

        if (data.resources != null && data.resources.size() > 0)
            insertRemindAttachments(context, data.resources);

    }

    /**
     * Does nothing for a null or empty list. Resource rows are never deleted here, so the ones
     * stored for these reminds survive the rewrite below.
     */
    public static void saveReminds(Context context, boolean allDelete,
            ArrayList reminds) {

        if (reminds == null || reminds.size() == 0)
            return;

        ContentResolver resolver = context.getContentResolver();

        // save reminds

        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        if (!allDelete) { // true, delete all reminds of the user; false, delete only the given reminds
            String remindids = joinRemindIds(reminds);
            selection = "remindid in (" + remindids + ") AND " + selection;
        }

        // With allDelete the user's whole remind set is replaced; otherwise only rows whose
        // remindid appears in the list are removed before the list is inserted again.
        resolver.delete(RemindColumns.remindUri, selection, null);


        int count = reminds.size();

        ContentValues values[] = new ContentValues[count];

        for (int i = 0; i < count; i++)
            values[i] = ((RemindData) reminds.get(i)).toContentValues(
                    common.userId, common.corpId);


        resolver.bulkInsert(RemindColumns.remindUri, values);

        // save attachment

        if (reminds == null || reminds.size() == 0)
            return;

        String remindids = joinRemindIds(reminds);

        HashMap attachmentMap = new HashMap();

        HashMap resourceMap = new HashMap();

        // Reads back the resource rows already stored for these reminds, after the remind rows
        // themselves have been rewritten.
        loadResourceMaps(context, remindids, attachmentMap, resourceMap);

        ArrayList insertAttachments = new ArrayList();

        ArrayList insertResources = new ArrayList();

        // take what is already stored, insert the rest
        for (Iterator e = reminds.iterator(); e.hasNext();) {

            RemindData data = (RemindData) e.next();

            // A stored attachment replaces the one on the object, so only a remind with no stored
            // attachment and a positive remindResourceId gets its attachment inserted. Resources
            // follow the same rule for the whole list: if any are stored for the remind, none of
            // the object's resources are inserted.
            if (attachmentMap.containsKey(data.remindId))
                data.attachment = (RemindAttachment) attachmentMap
                        .get(data.remindId);
            else if (data.attachment != null && data.attachment.remindResourceId > 0)
                insertAttachments.add(data.attachment);

            if (resourceMap.containsKey(data.remindId))
                data.resources = (ArrayList) resourceMap.get(data.remindId);
            else if (data.resources != null && data.resources.size() > 0)
                insertResources.addAll(data.resources);

        }

        // insertRemindResources takes the RemindAttachment items and insertRemindAttachments takes
        // the RemindResource items; both write to the remindresource URI.
        insertRemindResources(context, insertAttachments);
        insertRemindAttachments(context, insertResources);
    }

    private static void insertRemindResource(Context context,
            RemindAttachment data) {
        CommonInput common = DeviceInfo.getInstance().commonInput;

        ContentValues values = data.toContentValues(common.userId,
                common.corpId);

        ContentResolver resolver = context.getContentResolver();

        resolver.insert(RemindResourceTable.contentUri, values);
    }


    /**
     * Matches the row by its resource id and remind id within the user and corp; if no row
     * matches, nothing is written.
     */
    public static void updateRemindResource(Context context, RemindAttachment data)
    {
        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindresourceId =" + data.remindResourceId
                + " AND remindid=" + data.remindId + " AND localuserid="
                + common.userId + " AND localcorpid=" + common.corpId;

        ContentValues values = data.toContentValues(common.userId,
                common.corpId);

        ContentResolver resolver = context.getContentResolver();

        resolver.update(RemindResourceTable.contentUri, values, selection, null);

    }

    /**
     * Bulk-inserts RemindAttachment objects; does nothing for a null or empty list.
     */
    private static void insertRemindResources(Context context, ArrayList datas) {

        if (datas == null || datas.size() == 0)
            return;

        int count = datas.size();

        CommonInput common = DeviceInfo.getInstance().commonInput;

        ContentValues values[] = new ContentValues[count];

        for (int i = 0; i < count; i++)
            values[i] = ((RemindAttachment) datas.get(i)).toContentValues(
                    common.userId, common.corpId);

        ContentResolver resolver = context.getContentResolver();

        resolver.bulkInsert(RemindResourceTable.contentUri, values);

    }

    /**
     * Bulk-inserts RemindResource objects into the same table that holds the attachments.
     */
    private static void insertRemindAttachments(Context context, ArrayList datas) {

        if (datas == null || datas.size() == 0)
            return;

        int count = datas.size();

        CommonInput common = DeviceInfo.getInstance().commonInput;

        ContentValues values[] = new ContentValues[count];

        for (int i = 0; i < count; i++)
            values[i] = ((RemindResource) datas.get(i)).toContentValues(
                    common.userId, common.corpId);

        ContentResolver resolver = context.getContentResolver();

        resolver.bulkInsert(RemindResourceTable.contentUri, values);

    }

    /**
     * Issues one update per resource, each matched by that resource's own remind and resource ids,
     * rather than a single batch.
     */
    public static void updateRemindAttachments(Context context, List datas) {

        if (datas == null || datas.size() == 0)
            return;

        CommonInput common = DeviceInfo.getInstance().commonInput;

        for (Iterator e = datas.iterator(); e.hasNext();) {

            RemindResource data = (RemindResource) e.next();

            String selection = "remindresourceId =" + data.remindResourceId
                    + " AND remindid=" + data.remindId + " AND localuserid="
                    + common.userId + " AND localcorpid=" + common.corpId;

            ContentValues values = data.toContentValues(common.userId,
                    common.corpId);

            ContentResolver resolver = context.getContentResolver();

            resolver.update(RemindResourceTable.contentUri, values, selection, null);

        }

    }

    //    comment

    public static ArrayList loadComments(Context context, long remindId)
    {
        // Returns the remind's comments unsorted, in the order the provider yields them; the list
        // is empty when there are none.
        ArrayList result = new ArrayList();

        Uri uri = Uri.withAppendedPath(RemindCommentColumns.remindCommentUri, "");

        String columns [] = RemindComment.getColumns();

        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindid=" + remindId + " AND localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = resolver.query(uri, columns, selection, null, null);

        if (!cursor.moveToFirst()) {
            cursor.close();
            return result;
        }

        do {
            RemindComment rd = new RemindComment(cursor);
            result.add(rd);
        }
        while (cursor.moveToNext());
        cursor.close();

        return result;
    }

    public static void setConfirmedSelf(Context context, long remindId, boolean confirmed)
    {
        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindid=" + remindId + " AND localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        ContentValues values = new ContentValues();
        values.put("confirmself", confirmed ? 1 : 0);

        // Confirming also marks the remind as read; clearing the confirmation leaves readedself
        // unchanged.
        if(confirmed) {

            values.put("readedself", 1);

        }

        ContentResolver resolver = context.getContentResolver();
        resolver.update(RemindColumns.remindUri, values, selection, null);

    }

    /**
     * Sets readedself to 1 or 0 on every stored row for that remind under the current user and
     * corp.
     */
    public static void setReadedSelf(Context context, long remindId, boolean readed)
    {
        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindid=" + remindId + " AND localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        ContentValues values = new ContentValues();
        values.put("readedself", readed ? 1 : 0);

        ContentResolver resolver = context.getContentResolver();
        resolver.update(RemindColumns.remindUri, values, selection, null);


    }

    public static void insertComment(Context context, RemindComment data) {

        CommonInput common = DeviceInfo.getInstance().commonInput;

        ContentValues values = data.toContentValues(common.userId,
                common.corpId);

        ContentResolver resolver = context.getContentResolver();
        resolver.insert(RemindCommentColumns.remindCommentUri, values);


    }

    public static void saveComments(Context context,ArrayList datas) {

        if (datas == null || datas.size() == 0)
            return;

        ContentResolver resolver = context.getContentResolver();

        // delete the stored comments of the remind of the first item

        CommonInput common = DeviceInfo.getInstance().commonInput;

        // Only the comments stored for the first item's remind are deleted. Example: items for
        // reminds 7, 7 and 9 clear remind 7's comments and then insert all three, so remind 9's
        // new comment is added beside its existing rows.
        String selection = "remindid=" + ((RemindComment)datas.get(0)).remindId
                + " AND localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        resolver.delete(RemindCommentColumns.remindCommentUri, selection, null);


        int count = datas.size();

        ContentValues values[] = new ContentValues[count];

        for (int i = 0; i < count; i++)
            values[i] = ((RemindComment) datas.get(i)).toContentValues(
                    common.userId, common.corpId);


        resolver.bulkInsert(RemindCommentColumns.remindCommentUri, values);

    }


    /**
     * Deletes a comment only when both the remind id and the comment id match.
     */
    public static void deleteComment(Context context, long remindId,long remindCommentId)
    {
        CommonInput common = DeviceInfo.getInstance().commonInput;

        String selection = "remindid=" + remindId + " AND remindcommentid="
                + remindCommentId + " AND localuserid="
                + common.userId + " AND localcorpid="
                + common.corpId;

        ContentResolver resolver = context.getContentResolver();
        resolver.delete(RemindCommentColumns.remindCommentUri, selection, null);

    }
}
