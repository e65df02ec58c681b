/*
 * Caches project summaries, project task trees, groups and single tasks in the content-provider
 * task table, and keeps per-user, per-corp lists of personal and followed task ids in a second
 * table. Project-summary and id-list queries are filtered by the userId and corpId from
 * DeviceInfo's CommonInput. Bulk saves delete the matching rows first and then bulk insert, so a
 * save replaces what was stored rather than merging with it. The id lists are kept as joined
 * strings on one row per user and corp, and loadTasksByIds feeds them into an "in (...)" clause to
 * fetch the task rows. Single saves check taskExists to choose update or insert, and new rows
 * raise their parent's tasknum counter.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.MyTaskData;
import ralmevel.model.data.ProjectGroup;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectTask;
import ralmevel.model.data.TaskProgress;
import ralmevel.model.data.TaskData;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.view.view.lock.FileUtils;

import java.util.ArrayList;
import java.util.Collections;

public class TaskRepository {

    /**
     * Reads both cached parts into one bundle; stories stays null when no personal id list is
     * stored, while projects is at worst an empty list.
     */
    public static MyTaskData loadTaskBundle(Context context) {
        MyTaskData bundle = new MyTaskData();
        bundle.projects = loadProjectSummaries(context);
        bundle.stories = loadPersonalTasks(context);
        return bundle;
    }

    public static ArrayList loadProjectSummaries(Context context) {
        ArrayList projList = new ArrayList();

        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projection = {
                "taskid", "title", "description", "ownerids", "createtime",
                "forecast_starttime", "forecast_endtime", "finishtasknum",
                "starttasknum", "unstarttasknum", "forecastpercent", "acturepercent",
                "projstatusid", "attentionnum"
        };
        CommonInput input = DeviceInfo.getInstance().commonInput;
        // In the task table, type=0 with parentId=0 marks a top-level project summary row, so
        // groups and tasks nested under a project are left out.
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId + " AND type=0 AND parentId=0";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        // An empty cursor returns the empty list at once, so callers never receive null from this
        // method.
        if(!cursor.moveToFirst()) {
            cursor.close();
            return projList;
        }

        do {
            ProjectData item = new ProjectData();
            item.projectId = cursor.getLong(cursor.getColumnIndex("taskid"));
            item.title = cursor.getString(cursor.getColumnIndex("title"));
            item.description = cursor.getString(cursor.getColumnIndex("description"));
            item.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
            item.forecastStart = cursor.getLong(cursor.getColumnIndex("forecast_starttime"));
            item.forecastEnd = cursor.getLong(cursor.getColumnIndex("forecast_endtime"));
            item.finishTaskNum = cursor.getInt(cursor.getColumnIndex("finishtasknum"));
            item.startTaskNum = cursor.getInt(cursor.getColumnIndex("starttasknum"));
            item.unstartTaskNum = cursor.getInt(cursor.getColumnIndex("unstarttasknum"));
            item.planPercent = cursor.getInt(cursor.getColumnIndex("forecastpercent"));
            item.realPercent = cursor.getInt(cursor.getColumnIndex("acturepercent"));
            item.statusId = cursor.getInt(cursor.getColumnIndex("projstatusid"));

            String ownerids = cursor.getString(cursor.getColumnIndex("ownerids"));
            // ownerids is stored as one joined string and is split back into a list of ids here.
            item.leaderIds = IdListUtil.parseIds(ownerids);

            item.attentionNum = cursor.getInt(cursor.getColumnIndex("attentionnum"));

            projList.add(item);
        } while(cursor.moveToNext());

        cursor.close();

        // The order comes from ProjectData's natural ordering, so that class must stay Comparable.
        if(! ListUtil.isEmpty(projList)) {
            Collections.sort(projList);
        }
        return projList;
    }

    /**
     * A null bundle does nothing; otherwise projects are written first and then the personal tasks
     * with their id list.
     */
    public static void saveTaskBundle(Context context, MyTaskData data) {
        if(data != null) {
            saveProjectSummaries(context, data.projects);
            savePersonalTasks(context, data.stories);
        }
    }

    /**
     * Replaces all top-level project rows for the current user and corp with the given list. A
     * null or empty list returns before the delete, so the rows already stored stay as they are.
     */
    public static void saveProjectSummaries(Context context, ArrayList projList) {
        if(projList == null || projList.size() == 0){
            return ;
        }

        ContentResolver cr = context.getContentResolver();
        CommonInput input = DeviceInfo.getInstance().commonInput;
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId + " AND type=0 AND parentId=0";
        // Deleting before bulkInsert drops projects that no longer appear in the list; without it,
        // removed projects would stay cached next to the new rows.
        cr.delete(TaskTable.contentUri, selection, null);

        int num = projList.size();
        ContentValues[] values = new ContentValues[num];
        for(int i = 0; i < num; i++) {
            ProjectData item = (ProjectData) projList.get(i);
            values[i] = item.toContentValues(input.userId, input.corpId);
        }
        cr.bulkInsert(TaskTable.contentUri, values);
    }

    /**
     * Unlike saveProjectSummaries, this deletes only rows whose taskid is in the given list, so
     * other cached projects survive. For example, with stored projects 1, 2 and 3 and a list
     * holding 2 and 4, row 2 is rewritten, 4 is added and 1 and 3 remain.
     */
    public static void replaceProjectSummaries(Context context, ArrayList projList) {
        if(projList == null || projList.size() == 0){
            return ;
        }

        ArrayList idList = new ArrayList();
        ProjectData pInfo;
        for(Object object : projList) {
            pInfo = (ProjectData)object;
            idList.add(pInfo.projectId);
        }

        ContentResolver cr = context.getContentResolver();
        String taskidWhere = IdListUtil.join(idList);
        String selection = "taskid in (" + taskidWhere + ")";
        cr.delete(TaskTable.contentUri, selection, null);

        int num = projList.size();
        ContentValues[] values = new ContentValues[num];
        CommonInput input = DeviceInfo.getInstance().commonInput;
        for(int i = 0; i < num; i++) {
            ProjectData item = (ProjectData) projList.get(i);
            values[i] = item.toContentValues(input.userId, input.corpId);
        }
        cr.bulkInsert(TaskTable.contentUri, values);
    }

    /**
     * Returns null, not an empty list, when no personal id string is stored or it is blank.
     * Otherwise it returns the matching task rows.
     */
    public static ArrayList loadPersonalTasks(Context context) {
        ArrayList taskList = null;

        String idsStr = queryPersonalTaskIds(context);
        if(! FileUtils.isBlank(idsStr)) {
            taskList = loadTasksByIds(context, idsStr);
        }
        return taskList;
    }

    /**
     * Reads the personaltaskids column of the current user and corp's id-list row. If several rows
     * match, the loop keeps the value of the last one. Returns null when no row exists.
     */
    private static String queryPersonalTaskIds(Context context) {
        String idStr = null;
        CommonInput input = DeviceInfo.getInstance().commonInput;
        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId;
        String[] projection = {"personaltaskids"};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        if(cursor.moveToFirst()) {
            do{
                idStr = cursor.getString(cursor.getColumnIndex("personaltaskids"));
            } while(cursor.moveToNext());
        }

        cursor.close();
        return idStr;
    }

    /**
     * Loads the followed tasks and, when projId is positive, keeps only those whose projectId
     * equals it. A projId of 0 or less returns every followed task. A blank id string gives an
     * empty list.
     */
    public static ArrayList loadAttentionTasksByProject(Context context, Long projId) {
        ArrayList taskList = new ArrayList();

        String idsStr = queryAttentionTaskIds(context);
        if(! FileUtils.isBlank(idsStr)) {
            taskList = loadTasksByIds(context, idsStr);
            if(projId > 0 && taskList != null && taskList.size() > 0) {
                ArrayList newTaskList = new ArrayList();
                ProjectTask task;
                for(Object object : taskList) {
                    task = (ProjectTask)object;
                    if(task.projectId == projId) {
                        newTaskList.add(task);
                    }
                }
                taskList = newTaskList;
            }
        }
        return taskList;
    }

    /**
     * Same lookup as queryPersonalTaskIds, but reads the attentiontaskids column of the shared
     * row.
     */
    private static String queryAttentionTaskIds(Context context) {
        String idStr = null;
        CommonInput input = DeviceInfo.getInstance().commonInput;
        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId;
        String[] projection = {"attentiontaskids"};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        if(cursor.moveToFirst()) {
            do{
                idStr = cursor.getString(cursor.getColumnIndex("attentiontaskids"));
            } while(cursor.moveToNext());
        }

        cursor.close();
        return idStr;
    }

    /**
     * taskids must already be a comma-joined id string, because it is pasted straight into the "in
     * (...)" clause. The rows come back sorted by ProjectTask's natural ordering, and a query with
     * no rows yields an empty list.
     */
    private static ArrayList loadTasksByIds(Context context, String taskids){
        ArrayList taskList = new ArrayList();

        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projection = {
                "taskid", "title", "description", "parentId", "priority", "status", "acturepercent",
                "forecast_starttime", "forecast_endtime", "acture_starttime", "acture_endtime",
                "projectid", "projecttitle", "createtime", "uid", "members"
        };
        // This selection is not limited to the current user or corp; the ids alone pick the rows.
        String selection = "taskid in (" + taskids + ")";

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        if(!cursor.moveToFirst()) {
            cursor.close();
        } else {
            ProjectTask task;
            String membersStr;
            do {
                task = new ProjectTask();
                task.taskId = cursor.getLong(cursor.getColumnIndex("taskid"));
                task.title = cursor.getString(cursor.getColumnIndex("title"));
                task.description = cursor.getString(cursor.getColumnIndex("description"));
                task.parentId = cursor.getLong(cursor.getColumnIndex("parentId"));
                task.priority = cursor.getInt(cursor.getColumnIndex("priority"));
                task.status = cursor.getInt(cursor.getColumnIndex("status"));
                task.percent = cursor.getInt(cursor.getColumnIndex("acturepercent"));
                task.forecastStartTime = cursor.getLong(cursor.getColumnIndex("forecast_starttime"));
                task.forecastEndTime = cursor.getLong(cursor.getColumnIndex("forecast_endtime"));
                task.actualStartTime = cursor.getLong(cursor.getColumnIndex("acture_starttime"));
                task.actualEndTime = cursor.getLong(cursor.getColumnIndex("acture_endtime"));
                task.projectId = cursor.getLong(cursor.getColumnIndex("projectid"));
                task.projectTitle = cursor.getString(cursor.getColumnIndex("projecttitle"));
                task.uid = cursor.getLong(cursor.getColumnIndex("uid"));
                task.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));

                membersStr = cursor.getString(cursor.getColumnIndex("members"));
                task.members = IdListUtil.parseIds(membersStr);
                taskList.add(task);
            } while(cursor.moveToNext());

            cursor.close();

            if (!ListUtil.isEmpty(taskList)) {
                Collections.sort(taskList);
            }
        }

        return taskList;
    }

    /**
     * First rewrites the task rows, then records their ids as the personal list. A null or empty
     * list skips the row rewrite but still stores the joined empty id list, which clears the
     * previous personal list.
     */
    public static void savePersonalTasks(Context context, ArrayList personalTaskList) {
        replaceTasks(context, personalTaskList);

        // The personal and attention lists share one row, so the row's existence decides update
        // versus insert for either column.
        boolean hasRecord = hasPersonalTaskRecord(context);

        //计算此次查询的 personalTaskIds
        ArrayList idList = new ArrayList();
        if(personalTaskList != null && personalTaskList.size() > 0) {
            for(Object object : personalTaskList) {
                ProjectTask task = (ProjectTask)object;
                idList.add(task.taskId);
            }
        }
        if(hasRecord) {
            updatePersonalTaskIds(context, idList);
        } else {
            insertPersonalTaskIds(context, idList);
        }
    }

    /**
     * Mirrors savePersonalTasks for the attentiontaskids column: rows are rewritten first, then
     * the id list replaces the stored one.
     */
    public static void saveAttentionTasks(Context context, ArrayList attentionTaskList) {
        replaceTasks(context, attentionTaskList);

        boolean hasRecord = hasPersonalTaskRecord(context);

        //计算此次查询的 attentionTaskIds
        ArrayList idList = new ArrayList();
        if(attentionTaskList != null && attentionTaskList.size() > 0) {
            for(Object object : attentionTaskList) {
                ProjectTask task = (ProjectTask)object;
                idList.add(task.taskId);
            }
        }
        if(hasRecord) {
            updateAttentionTaskIds(context, idList);
        } else {
            insertAttentionTaskIds(context, idList);
        }
    }

    /**
     * Only checks whether a row exists for the current user and corp. The column read does not
     * matter, so the row counts even if only attentiontaskids was set. The loop just steps to the
     * end before closing.
     */
    private static boolean hasPersonalTaskRecord(Context context) {
        CommonInput input = DeviceInfo.getInstance().commonInput;
        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId;
        String[] projection = {"personaltaskids"};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        boolean has = false;
        if(cursor.moveToFirst()) {
            has = true;
            while(cursor.moveToNext());
        }
        cursor.close();
        return has;
    }

    private static void updatePersonalTaskIds(Context context, ArrayList idList) {
        CommonInput input = DeviceInfo.getInstance().commonInput;
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId;

        ContentValues values = new ContentValues();
        values.put("personaltaskids", IdListUtil.join(idList));

        ContentResolver cr = context.getContentResolver();
        cr.update(PersonalTaskContract.contentUri, values, selection, null);
    }

    /**
     * Inserts a new id-list row with only the personal column set; the attention column is added
     * later by an update on the same row.
     */
    private static void insertPersonalTaskIds(Context context, ArrayList idList) {
        CommonInput input = DeviceInfo.getInstance().commonInput;
        ContentValues values = new ContentValues();
        values.put("localuserid", input.userId);
        values.put("localcorpid", input.corpId);
        values.put("personaltaskids", IdListUtil.join(idList));

        ContentResolver cr = context.getContentResolver();
        cr.insert(PersonalTaskContract.contentUri, values);
    }

    private static void updateAttentionTaskIds(Context context, ArrayList idList) {
        CommonInput input = DeviceInfo.getInstance().commonInput;
        String selection = "localuserid=" + input.userId + " AND localcorpid=" + input.corpId;

        ContentValues values = new ContentValues();
        values.put("attentiontaskids", IdListUtil.join(idList));

        ContentResolver cr = context.getContentResolver();
        cr.update(PersonalTaskContract.contentUri, values, selection, null);
    }

    /**
     * Counterpart of insertPersonalTaskIds; it creates the shared row with only attentiontaskids
     * filled.
     */
    private static void insertAttentionTaskIds(Context context, ArrayList idList) {
        CommonInput input = DeviceInfo.getInstance().commonInput;
        ContentValues values = new ContentValues();
        values.put("localuserid", input.userId);
        values.put("localcorpid", input.corpId);
        values.put("attentiontaskids", IdListUtil.join(idList));

        ContentResolver cr = context.getContentResolver();
        cr.insert(PersonalTaskContract.contentUri, values);
    }

    /**
     * First writes percent to acturepercent, then applies the progress record's own values to its
     * task. Because the progress update runs second, any column both set ends with the progress
     * value.
     */
    public static void updateTaskProgress(Context context, TaskProgress progress, long taskId, double percent) {
        String where = "taskid =" + taskId;
        ContentValues values = new ContentValues();
        values.put("acturepercent", percent);
        context.getContentResolver().update(TaskTable.contentUri, values, where, null);

        updateTaskRecord(context, progress);
    }

    /**
     * A null progress skips the second update; the percent written by updateTaskProgress is still
     * kept.
     */
    private static void updateTaskRecord(Context context, TaskProgress progress) {
        if(progress != null) {
            String where = "taskid =" + progress.taskId;
            ContentValues values = progress.toContentValues();
            context.getContentResolver().update(TaskTable.contentUri, values, where, null);
        }
    }

    /**
     * Deletes rows whose taskid appears in the list and bulk inserts fresh ones, so each task ends
     * up with exactly its new values. Other rows are left untouched, and a null or empty list
     * returns before any write.
     */
    private static void replaceTasks(Context context, ArrayList taskList) {
        if(taskList == null || taskList.size() == 0){
            return ;
        }

        ArrayList idList = new ArrayList();
        ProjectTask task;
        for(Object object : taskList) {
            task = (ProjectTask)object;
            idList.add(task.taskId);
        }

        ContentResolver cr = context.getContentResolver();
        String taskidWhere = IdListUtil.join(idList);
        String selection = "taskid in (" + taskidWhere + ")";
        cr.delete(TaskTable.contentUri, selection, null);

        int num = taskList.size();
        ContentValues[] values = new ContentValues[num];
        CommonInput input = DeviceInfo.getInstance().commonInput;
        for(int i = 0; i < num; i++) {
            task = (ProjectTask) taskList.get(i);
            values[i] = task.toContentValues(input.userId, input.corpId);
        }
        cr.bulkInsert(TaskTable.contentUri, values);
    }

    /**
     * Appends taskid to the stored attention list, or creates the row holding just this id. The id
     * is not checked against the list first, so an id already present is appended a second time.
     */
    public static void addAttentionTask(Context context, long taskid) {
        boolean hasRecord = hasPersonalTaskRecord(context);
        ArrayList idList = null;
        if(hasRecord) {
            String idStr = queryAttentionTaskIds(context);
            idList = IdListUtil.parseIds(idStr);
            idList.add(taskid);
            updateAttentionTaskIds(context, idList);
        } else {
            idList = new ArrayList();
            idList.add(taskid);
            insertAttentionTaskIds(context, idList);
        }
    }

    public static void removeAttentionTask(Context context, long taskid) {
        boolean hasRecord = hasPersonalTaskRecord(context);
        ArrayList idList = null;
        if(hasRecord) {
            String idStr = queryAttentionTaskIds(context);
            idList = IdListUtil.parseIds(idStr);
            // Wrapping in Long.valueOf calls remove(Object), which removes the matching id. A bare
            // long would widen to no int, but an int argument would remove by index. Only the
            // first matching occurrence is removed. If no row exists, nothing is written.
            idList.remove(Long.valueOf(taskid));
            updateAttentionTaskIds(context, idList);
        }
    }

    /**
     * Upserts one project row: taskExists picks update by taskid or insert, and both paths use the
     * project's full content values.
     */
    public static void saveProjectSummary(Context context, ProjectData info) {
        boolean isExist = taskExists(context, info.projectId);
        if(isExist) {
            String where = "taskid =" + info.projectId;
            CommonInput input = DeviceInfo.getInstance().commonInput;
            ContentValues values = info.toContentValues(input.userId, input.corpId);
            context.getContentResolver().update(TaskTable.contentUri, values, where, null);
        } else {
            CommonInput input = DeviceInfo.getInstance().commonInput;
            ContentValues values = info.toContentValues(input.userId, input.corpId);
            context.getContentResolver().insert(TaskTable.contentUri, values);
        }
    }
    /**
     * Loads only the direct children of projectId, whose parentId equals it. type 0 rows become
     * groups and type 1 rows become tasks; other types are skipped. An empty result still returns
     * a tree with two empty lists.
     */
    public static TaskData loadTaskTree(Context context, long projectId) {
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projection = {
                "taskid", "title", "description", "parentId", "priority", "status",
                "acturepercent", "forecast_starttime", "forecast_endtime",
                "acture_starttime", "acture_endtime", "type", "tasknum",
                "createtime", "uid", "members"
        };
        //parentId == projectId
        String selection = "parentId=" + projectId;

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);

        TaskData tree = new TaskData();
        tree.groups = new ArrayList();
        tree.stories = new ArrayList();

        if(!cursor.moveToFirst()) {
            cursor.close();
            return tree;
        }

        int type;
        String membersStr;
        do {
            type = cursor.getInt(cursor.getColumnIndex("type"));

            if(type == 0){
                ProjectGroup group = new ProjectGroup();

                group.groupId = cursor.getLong(cursor.getColumnIndex("taskid"));
                group.title = cursor.getString(cursor.getColumnIndex("title"));
                group.description = cursor.getString(cursor.getColumnIndex("description"));
                group.parentId = cursor.getLong(cursor.getColumnIndex("parentId"));
                group.uid = cursor.getLong(cursor.getColumnIndex("uid"));
                group.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                group.childCount = cursor.getInt(cursor.getColumnIndex("tasknum"));

                tree.groups.add(group);
            } else if (type == 1){
                ProjectTask task = new ProjectTask();

                task.taskId = cursor.getLong(cursor.getColumnIndex("taskid"));
                task.title = cursor.getString(cursor.getColumnIndex("title"));
                task.description = cursor.getString(cursor.getColumnIndex("description"));
                task.parentId = cursor.getLong(cursor.getColumnIndex("parentId"));

                task.priority = cursor.getInt(cursor.getColumnIndex("priority"));
                task.status = cursor.getInt(cursor.getColumnIndex("status"));

                task.percent = cursor.getInt(cursor.getColumnIndex("acturepercent"));

                task.forecastStartTime = cursor.getLong(cursor.getColumnIndex("forecast_starttime"));
                task.forecastEndTime = cursor.getLong(cursor.getColumnIndex("forecast_endtime"));
                task.actualStartTime = cursor.getLong(cursor.getColumnIndex("acture_starttime"));
                task.actualEndTime = cursor.getLong(cursor.getColumnIndex("acture_endtime"));

                task.uid = cursor.getLong(cursor.getColumnIndex("uid"));
                task.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));

                membersStr = cursor.getString(cursor.getColumnIndex("members"));
                task.members = IdListUtil.parseIds(membersStr);

                tree.stories.add(task);
            }
        } while(cursor.moveToNext());

        cursor.close();
        return tree;
    }

    /**
     * The delete runs before the null check, so a null tree clears the project's stored children.
     * Groups and tasks are then written in two separate bulk inserts, each skipped when its list
     * is null or empty.
     */
    public static void saveTaskTree(Context context, long projectId, TaskData tree) {
        ContentResolver cr = context.getContentResolver();

        //如果已经存在任务树，先删除
        String where = "parentId=" + projectId;
        cr.delete(TaskTable.contentUri, where, null);

        if(tree != null) {
            //保存任务树
            CommonInput input = DeviceInfo.getInstance().commonInput;

            if(tree.groups != null && tree.groups.size() > 0) {
                int num = tree.groups.size();
                ContentValues[] values = new ContentValues[num];

                for(int i = 0; i < num; i++) {
                    ProjectGroup group = (ProjectGroup) tree.groups.get(i);
                    values[i] = group.toContentValues(input.userId, input.corpId);
                }

                cr.bulkInsert(TaskTable.contentUri, values);
            }

            if(tree.stories != null && tree.stories.size() > 0) {
                int num = tree.stories.size();
                ContentValues[] values = new ContentValues[num];

                for(int i = 0; i < num; i++) {
                    ProjectTask task = (ProjectTask) tree.stories.get(i);
                    values[i] = task.toContentValues(input.userId, input.corpId);
                }

                cr.bulkInsert(TaskTable.contentUri, values);
            }
        }
    }

    /**
     * Returns the group stored under groupid, or null when no row matches or the matching row is
     * not type 0. If several type 0 rows matched, the last one would win.
     */
    public static ProjectGroup loadTaskGroup(Context context, long groupid) {
        ProjectGroup group = null;

        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projection = {
                "taskid", "title", "description", "parentId", "createtime",
                "uid", "tasknum", "type"
        };
        String selection = "taskid=" + groupid;

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);

        TaskData tree = new TaskData();
        tree.groups = new ArrayList();
        tree.stories = new ArrayList();

        if(!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        int type;
        do {
            type = cursor.getInt(cursor.getColumnIndex("type"));

            if(type == 0){
                group = new ProjectGroup();

                group.groupId = cursor.getLong(cursor.getColumnIndex("taskid"));
                group.title = cursor.getString(cursor.getColumnIndex("title"));
                group.description = cursor.getString(cursor.getColumnIndex("description"));
                group.parentId = cursor.getLong(cursor.getColumnIndex("parentId"));
                group.uid = cursor.getLong(cursor.getColumnIndex("uid"));
                group.createTime = cursor.getLong(cursor.getColumnIndex("createtime"));
                group.childCount = cursor.getInt(cursor.getColumnIndex("tasknum"));
            }
        } while(cursor.moveToNext());

        cursor.close();

        return group;
    }

    /**
     * An existing group gets only its title updated, so other edited fields are not written. A new
     * group is stamped with the current time and user id, inserted, and then adds one to its
     * parent's tasknum.
     */
    public static void saveTaskGroup(Context context, ProjectGroup group) {
        boolean isExist = taskExists(context, group.groupId);
        if(isExist) {
            String where = "taskid =" + group.groupId;
            ContentValues values = new ContentValues();
            values.put("title", group.title);
            context.getContentResolver().update(TaskTable.contentUri, values, where, null);
        } else {
            group.createTime= System.currentTimeMillis();
            group.uid = DeviceInfo.getInstance().commonInput.userId;

            CommonInput input = DeviceInfo.getInstance().commonInput;
            ContentValues values = group.toContentValues(input.userId, input.corpId);
            context.getContentResolver().insert(TaskTable.contentUri, values);

            // This must run after the insert, because adjustParentTaskNum finds the parent by
            // reading the new row's parentId.
            adjustParentTaskNum(context, group.groupId, 1);
        }
    }

    /**
     * Same upsert as saveTaskGroup, except an existing task is rewritten with all its content
     * values, not just the title.
     */
    public static void saveTask(Context context, ProjectTask task) {
        boolean isExist = taskExists(context, task.taskId);
        if(isExist) {
            String where = "taskid =" + task.taskId;
            CommonInput input = DeviceInfo.getInstance().commonInput;
            ContentValues values = task.toContentValues(input.userId, input.corpId);
            context.getContentResolver().update(TaskTable.contentUri, values, where, null);
        } else {
            task.createTime= System.currentTimeMillis();
            task.uid = DeviceInfo.getInstance().commonInput.userId;

            CommonInput input = DeviceInfo.getInstance().commonInput;
            ContentValues values = task.toContentValues(input.userId, input.corpId);
            context.getContentResolver().insert(TaskTable.contentUri, values);

            adjustParentTaskNum(context, task.taskId, 1);
        }
    }

    /**
     * The parent counter is lowered before the delete, because adjustParentTaskNum reads the row's
     * parentId and would find nothing once the row is gone.
     */
    public static void deleteTask(Context context, long taskid) {
        adjustParentTaskNum(context, taskid, -1);
        deleteTaskById(context, taskid);
    }

    /**
     * Adds num to the tasknum of the row's parent. It uses two lookups, first the row's parentId
     * and then the parent's current count. For example, a parent with tasknum 3 and num -1 is
     * written back as 2. If either row is missing, it returns without writing.
     */
    private static void adjustParentTaskNum(Context context, long taskid, int num) {
        //获取父节点id
        String where1 = "taskid =" + taskid;
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projection1 = {"parentId"};
        Cursor cursor1 = context.getContentResolver().query(uri, projection1, where1, null, null);
        if(!cursor1.moveToFirst()) {
            cursor1.close();
            return ;
        }
        long parentid;
        do {
            parentid = cursor1.getLong(cursor1.getColumnIndex("parentId"));
        } while(cursor1.moveToNext());
        cursor1.close();

        //修改父节点下的子任务数目
        String where2 = "taskid =" + parentid;
        String[] projection2 = {"tasknum"};
        Cursor cursor2 = context.getContentResolver().query(uri, projection2, where2, null, null);
        if(!cursor2.moveToFirst()) {
            cursor2.close();
            return ;
        }

        int tasknum;
        do {
            tasknum = cursor2.getInt(cursor2.getColumnIndex("tasknum"));
        } while(cursor2.moveToNext());
        cursor2.close();

        String where3 = "taskid =" + parentid;
        ContentValues values = new ContentValues();
        // The new count is computed here from the value just read. Nothing checks the range, so a
        // count of 0 adjusted by -1 is stored as -1.
        values.put("tasknum", tasknum + num);
        context.getContentResolver().update(TaskTable.contentUri, values, where3, null);
    }

    /**
     * Deletes only the row with this id. Children that point to it through parentId are left in
     * place, and the parent counter is not touched.
     */
    public static void deleteTaskById(Context context, Long taskid) {
        String where = "taskid =" + taskid;
        context.getContentResolver().delete(TaskTable.contentUri, where, null);
    }

    /**
     * True when at least one row has this taskid; the empty loop only steps the cursor to its end
     * before closing.
     */
    private static boolean taskExists(Context context, long taskid) {
        boolean result = false;
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String selection = "taskid=" + taskid;
        String[] projection = {"taskid"};
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, projection, selection, null, null);
        if(cursor.moveToFirst()) {
            result = true;
            while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }
}
