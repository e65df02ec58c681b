/*
 * Reads and writes the task module's rows through a ContentResolver. TaskTable holds projects,
 * groups and tasks in one table; the type column tells them apart and parentId links each child to
 * its parent. PersonalTaskContract keeps a record per current user and corp whose text columns
 * list the ids of personal and followed tasks. Every user/corp filter and every inserted row here
 * takes its ids from DeviceInfo.getInstance().commonInput at call time, so that session value must
 * be set before any call. Id lists go to text with IdListUtil.join and come back with
 * IdListUtil.parseIds, and that text is spliced into SQL IN clauses to fetch the matching task
 * rows.
 */
package ralmevel.model.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.data.GroupInfo;
import ralmevel.model.data.MyTaskData;
import ralmevel.model.data.ProjectData;
import ralmevel.model.data.ProjectProgress;
import ralmevel.model.data.TaskData;
import ralmevel.model.data.TaskInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 任务 Dao
 *
 */
public class TaskDao {

    // [1]加载、保存MyTaskData对象
    /**
     * 加载任务模块数据
     *
     * @param context
     * @return
     */
    public static MyTaskData loadTaskBundle(Context context) {
        // Projects come from this class's own root query, while the stories list is read through
        // TaskRepository, not through loadPersonalTasks below.
        MyTaskData result = new MyTaskData();
        result.projects = queryRootTasks(context);
        result.stories = TaskRepository.loadPersonalTasks(context);
        return result;
    }

    /**
     * 保存任务模块数据
     *
     * @param bundle
     */
    public static void saveTaskBundle(Context context, MyTaskData bundle) {
        // A null bundle writes nothing. Otherwise projects are replaced first and stories are then
        // handed to TaskRepository.
        if (bundle == null) {
            return;
        }
        // replaceRootTasks returns early on a null or empty list, so saving a bundle with no
        // projects leaves the stored root rows in place.
        replaceRootTasks(context, bundle.projects);
        TaskRepository.savePersonalTasks(context, bundle.stories);
    }

    /**
     * 查询普通项目数据
     */
    public static ArrayList<ProjectData> queryRootTasks(Context context) {
        // Returns an empty list, never null, when the current user and corp have no root projects.
        ArrayList<ProjectData> result = new ArrayList<ProjectData>();

        // 查询项目
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projections = new String[]{
                "taskid",
                "title",
                "description",
                "ownerids",
                "createtime",
                "forecast_starttime",
                "forecast_endtime",
                "finishtasknum",
                "starttasknum",
                "unstarttasknum",
                "forecastpercent",
                "acturepercent",
                "projstatusid",
                "attentionnum",
        };
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        // Selects top-level rows only: parentId 0 marks the top level, and type 0 rows are the
        // ones queryChildTasks reads as GroupInfo. With userId 7 and corpId 9 the clause reads
        // localuserid=7 AND localcorpid=9 AND type=0 AND parentId=0. Values are concatenated into
        // the selection, so no selection arguments are passed.
        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .append(" AND ")
                .append("type")
                .append("=0 AND ")
                .append("parentId")
                .append("=0")
                .toString();
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);

        // An empty cursor is closed and the empty list returned before the do-while, which would
        // otherwise read columns from a position with no row.
        if (!c.moveToFirst()) {
            c.close();
            return result;
        }
        do {
            ProjectData tmp = new ProjectData();
            tmp.projectId = c.getLong(c.getColumnIndex("taskid"));
            tmp.title = c.getString(c.getColumnIndex("title"));
            tmp.description = c.getString(c.getColumnIndex("description"));
            tmp.createTime = c.getLong(c.getColumnIndex("createtime"));
            tmp.forecastStart = c.getLong(c.getColumnIndex("forecast_starttime"));
            tmp.forecastEnd = c.getLong(c.getColumnIndex("forecast_endtime"));
            tmp.finishTaskNum = c.getInt(c.getColumnIndex("finishtasknum"));
            tmp.startTaskNum = c.getInt(c.getColumnIndex("starttasknum"));
            tmp.unstartTaskNum = c.getInt(c.getColumnIndex("unstarttasknum"));
            tmp.planPercent = c.getInt(c.getColumnIndex("forecastpercent"));
            tmp.realPercent = c.getInt(c.getColumnIndex("acturepercent"));
            tmp.statusId = c.getInt(c.getColumnIndex("projstatusid"));
            // ownerids is stored as id text and parsed back into the leaderIds list.
            tmp.leaderIds = IdListUtil.parseIds(c.getString(c.getColumnIndex("ownerids")));
            tmp.attentionNum = c.getInt(c.getColumnIndex("attentionnum"));
            result.add(tmp);
        } while (c.moveToNext());

        c.close();

        if (!ListUtil.isEmpty(result)) {
            // No sortOrder is passed to the query, so the final order comes from ProjectData's own
            // compareTo.
            Collections.sort(result);
        }

        return result;
    }

    /**
     * 保存根级任务数据（有替换性质）
     *
     * @param context
     * @param projects
     */
    public static void replaceRootTasks(Context context, ArrayList<ProjectData> projects) {
        // A null or empty list returns before the delete, so it never clears the existing root
        // projects.
        if (projects == null || projects.size() == 0) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        // del
        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .append(" AND ")
                .append("type")
                .append("=0 AND ")
                .append("parentId")
                .append("=0")
                .toString();
        // Uses the same user/corp/root filter as queryRootTasks, so every root project of the
        // current user is removed before the new set goes in; any stored project missing from
        // projects is dropped.
        resolver.delete(TaskTable.contentUri, where, null);

        // add
        ContentValues[] values = new ContentValues[projects.size()];
        for (int i = 0, count = values.length; i < count; i++) {
            ProjectData project = projects.get(i);
            // Each row is built with the same userId and corpId that the delete filter used.
            values[i] = project.toContentValues(commonInput.userId, commonInput.corpId);
        }
        // All rows go in with one bulkInsert after the delete; the delete and the insert are
        // separate resolver calls.
        resolver.bulkInsert(TaskTable.contentUri, values);
    }

    /**
     * 替换数据库中对于项目数据
     *
     * @param context
     * @param projects
     */
    public static void replaceTasksByIds(Context context, ArrayList<ProjectData> projects) {
        // Unlike replaceRootTasks, only rows whose taskid matches one of the given projects are
        // deleted, whatever their user, corp, type or parent, so other stored projects stay. A
        // null or empty list does nothing.
        if (projects == null || projects.size() == 0) {
            return;
        }

        ArrayList<Long> ids = new ArrayList<Long>();
        for (ProjectData data : projects) {
            ids.add(data.projectId);
        }
        ContentResolver resolver = context.getContentResolver();

        // del
        String where = new StringBuilder()
                .append("taskid")
                .append(" in (")
                .append(IdListUtil.join(ids))
                .append(")")
                .toString();
        // For projects with ids 4 and 8 the delete removes those two rows, and the loop below
        // inserts them again from the passed objects.
        resolver.delete(TaskTable.contentUri, where, null);

        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        // add
        ContentValues[] values = new ContentValues[projects.size()];
        for (int i = 0, count = values.length; i < count; i++) {
            ProjectData project = projects.get(i);
            values[i] = project.toContentValues(commonInput.userId, commonInput.corpId);
        }
        resolver.bulkInsert(TaskTable.contentUri, values);
    }

    // [2]加载个人重要任务数据
    public static ArrayList<TaskInfo> loadPersonalTasks(Context context) {
        // Returns null, not an empty list, when the current user has no record or its
        // personaltaskids text is empty; otherwise the sorted rows for those ids.
        String rst = queryPersonalTaskIds(context);

        if (!StringUtils.isEmpty(rst)) {
            return queryTasksByIds(context, rst);
        }
        return null;
    }

    // [3]保存个人重要任务数据
    public static void savePersonalTasks(Context context, ArrayList<TaskInfo> tasks) {
        // Task rows are replaced first (skipped for null or empty tasks), then the id list on the
        // user's record is rewritten.
        replaceTaskRows(context, tasks);

        // One record holds both the personal and the followed id lists, so its presence decides
        // between update and insert.
        boolean hasRst = hasPersonalTaskRecord(context);

        // For null or empty tasks ids stays empty and is still joined and written, so the stored
        // personal list is replaced by that empty join.
        ArrayList<Long> ids = new ArrayList<Long>();
        if (tasks != null && tasks.size() > 0) {
            for (TaskInfo task : tasks) {
                ids.add(task.taskId);
            }
        }

        if (hasRst) {
            updatePersonalTaskIds(context, ids);
        } else {
            // insertPersonalTaskIds creates the user/corp record, so later saves take the update
            // branch.
            insertPersonalTaskIds(context, ids);
        }

    }


    // [4]加载关注的tasks数据，projectId大于0时只保留该项目下的task
    public static ArrayList<TaskInfo> loadPersonalTasksByProject(Context context, Long projectId) {
        // An absent record or empty attentiontaskids text yields an empty list rather than null.
        String rst = queryAttentionTaskIds(context);

        ArrayList<TaskInfo> tasksList = new ArrayList<TaskInfo>();
        if (StringUtils.isEmpty(rst)) {
            return tasksList;
        }

        tasksList = queryTasksByIds(context, rst);
        // A projectId of 0 or below keeps every followed task; a positive one keeps only tasks
        // whose projectId equals it. The Long argument is unboxed in this test, so it must not be
        // null.
        if (projectId > 0 && tasksList != null && tasksList.size() > 0) {
            ArrayList<TaskInfo> resultList = new ArrayList<TaskInfo>();
            for (TaskInfo taskInfo : tasksList) {
                if (taskInfo.projectId == projectId) {
                    resultList.add(taskInfo);
                }
            }
            return resultList;
        }

        return tasksList;
    }

    // [5]保存关注的任务列表
    public static void saveAttentionTasks(Context context, ArrayList<TaskInfo> tasks) {
        // Mirrors savePersonalTasks but writes attentiontaskids; the existence check still reads
        // the shared user/corp record.
        replaceTaskRows(context, tasks);

        boolean hasRst = hasPersonalTaskRecord(context);

        ArrayList<Long> ids = new ArrayList<Long>();
        if (tasks != null && tasks.size() > 0) {
            for (TaskInfo task : tasks) {
                ids.add(task.taskId);
            }
        }

        if (hasRst) {
            updateAttentionTaskIds(context, ids);
        } else {
            insertAttentionTaskIds(context, ids);
        }
    }

    // = [6]更新task的实际完成度，并同步项目进度
    public static void updateActurePercent(Context ctx, ProjectProgress progress, long taskId, double progrss) {
        // The task row's acturepercent is set from the double progrss, then the project row is
        // refreshed from progress; a null progress skips that second step.
        String where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(taskId)
                .toString();

        ContentValues cv = new ContentValues();
        cv.put("acturepercent", progrss);
        ctx.getContentResolver().update(TaskTable.contentUri, cv, where, null);

        // 同步项目进度
        TaskDao.updateTaskRow(ctx, progress);
    }


    // = [7]按项目进度更新项目节点
    private static void updateTaskRow(Context ctx, ProjectProgress progress) {
        // A null progress leaves the project row unchanged. The row is chosen by
        // progress.projectId and receives whatever columns progress.toContentValues supplies.
        if (progress == null) {
            return;
        }
        String where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(progress.projectId)
                .toString();

        ContentValues cv = progress.toContentValues();
        ctx.getContentResolver().update(TaskTable.contentUri, cv, where, null);
    }

    // = [8]添加关注的task
    public static void addAttentionTask(Context context, long taskId) {
        // 更新
        if (hasPersonalTaskRecord(context)) {
            // The stored list is parsed, taskId appended and the whole list written back; taskId
            // is not checked against the list first, so adding the same id twice stores it twice.
            String personalTids = queryAttentionTaskIds(context);
            ArrayList<Long> ids = IdListUtil.parseIds(personalTids);
            ids.add(taskId);
            updateAttentionTaskIds(context, ids);
        }
        // 新增
        else {
            // Without a record, a new one is inserted holding only this id in attentiontaskids.
            ArrayList<Long> ids = new ArrayList<Long>();
            ids.add(taskId);
            insertAttentionTaskIds(context, ids);
        }
    }

    // [9]移除关注的task
    public static void removeAttentionTask(Context context, long taskId) {
        // Nothing happens without a record. taskId is a long and cannot narrow to int, so remove
        // boxes it and calls remove(Object), dropping the first equal id instead of treating it as
        // an index; an absent id leaves the list unchanged, but it is still written back.
        if (hasPersonalTaskRecord(context)) {
            String personalTids = queryAttentionTaskIds(context);
            ArrayList<Long> ids = IdListUtil.parseIds(personalTids);
            ids.remove(taskId);
            updateAttentionTaskIds(context, ids);
        }
    }

    // = [10]保存有概览信息的项目数据
    public static void saveTaskSummary(Context context, ProjectData data) {
        // data must be non-null. An existing row with this projectId is overwritten with the full
        // toContentValues set; otherwise the same values are inserted as a new row.
        boolean hasRst = taskExists(context, data.projectId);

        if (hasRst) {
            String where = new StringBuilder()
                    .append("taskid")
                    .append(" =")
                    .append(data.projectId)
                    .toString();

            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues cv = data.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().update(TaskTable.contentUri, cv, where, null);
        } else {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues cv = data.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().insert(TaskTable.contentUri, cv);
        }
    }


    // = [11]根据父节点Id获取所有子节点的信息
    public static TaskData queryChildTasks(Context context, long parentId) {

        // Returns a TaskData whose groups and stories lists are never null, both empty when
        // parentId has no children.
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projections = new String[]{
                "taskid",
                "title",
                "description",
                "parentId",
                "priority",
                "status",
                "acturepercent",
                "forecast_starttime",
                "forecast_endtime",
                "acture_starttime",
                "acture_endtime",
                "type",
                "tasknum",
                "createtime",
                "uid",
                "members",
        };
        // Children are matched by parentId alone, without the user/corp filter used for root
        // projects.
        String where = new StringBuilder()
                .append("parentId")
                .append("=")
                .append(parentId)
                .toString();
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);

        TaskData result = new TaskData();
        result.groups = new ArrayList<GroupInfo>();
        result.stories = new ArrayList<TaskInfo>();


        if (!c.moveToFirst()) {
            c.close();
            return result;
        }
        do {
            // Type 0 rows become GroupInfo and type 1 rows TaskInfo; any other type is skipped.
            // projectid and projecttitle are not selected here, so stories from this query do not
            // have those fields read.
            int type = c.getInt(c.getColumnIndex("type"));
            if (type == 0) {
                GroupInfo tmpTask = new GroupInfo();
                tmpTask.groupId = c.getLong(c.getColumnIndex("taskid"));
                tmpTask.title = c.getString(c.getColumnIndex("title"));
                tmpTask.description = c.getString(c.getColumnIndex("description"));
                tmpTask.parentId = c.getLong(c.getColumnIndex("parentId"));
                tmpTask.uid = c.getLong(c.getColumnIndex("uid"));
                tmpTask.createTime = c.getLong(c.getColumnIndex("createtime"));
                tmpTask.childrenNum = c.getInt(c.getColumnIndex("tasknum"));
                result.groups.add(tmpTask);
            } else if (type == 1) {
                TaskInfo tmpTask = new TaskInfo();
                tmpTask.taskId = c.getLong(c.getColumnIndex("taskid"));
                tmpTask.title = c.getString(c.getColumnIndex("title"));
                tmpTask.description = c.getString(c.getColumnIndex("description"));
                tmpTask.parentId = c.getLong(c.getColumnIndex("parentId"));
                tmpTask.priority = c.getInt(c.getColumnIndex("priority"));
                tmpTask.status = c.getInt(c.getColumnIndex("status"));
                tmpTask.percent = c.getInt(c.getColumnIndex("acturepercent"));
                tmpTask.forecastStartTime = c.getLong(c.getColumnIndex("forecast_starttime"));
                tmpTask.forecastEndTime = c.getLong(c.getColumnIndex("forecast_endtime"));
                tmpTask.actualStartTime = c.getLong(c.getColumnIndex("acture_starttime"));
                tmpTask.actualEndTime = c.getLong(c.getColumnIndex("acture_endtime"));
                tmpTask.uid = c.getLong(c.getColumnIndex("uid"));
                tmpTask.createTime = c.getLong(c.getColumnIndex("createtime"));
                tmpTask.members = IdListUtil.parseIds(c.getString(c.getColumnIndex("members")));
                result.stories.add(tmpTask);
            }
        } while (c.moveToNext());
        c.close();
        return result;
    }


    // = [12]保存子节点信息
    public static void replaceChildTasks(Context context, long parentId, TaskData childTasks) {

        ContentResolver resolver = context.getContentResolver();

        // del
        String where = new StringBuilder()
                .append("parentId")
                .append("=")
                .append(parentId)
                .toString();
        // Every child of parentId is deleted before any insert, even when childTasks is null, so
        // passing null clears the children.
        resolver.delete(TaskTable.contentUri, where, null);

        // add
        if (childTasks != null) {
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;

            // Groups and stories are inserted with two separate bulkInsert calls, each skipped
            // when its list is null or empty.
            if (childTasks.groups != null && childTasks.groups.size() > 0) {
                ContentValues[] values = new ContentValues[childTasks.groups.size()];
                for (int i = 0, count = values.length; i < count; i++) {
                    GroupInfo taskInfo = (GroupInfo) childTasks.groups.get(i);
                    values[i] = taskInfo.toContentValues(commonInput.userId, commonInput.corpId);
                }
                resolver.bulkInsert(TaskTable.contentUri, values);
            }

            if (childTasks.stories != null && childTasks.stories.size() > 0) {
                ContentValues[] values = new ContentValues[childTasks.stories.size()];
                for (int i = 0, count = values.length; i < count; i++) {
                    TaskInfo taskInfo = (TaskInfo) childTasks.stories.get(i);
                    values[i] = taskInfo.toContentValues(commonInput.userId, commonInput.corpId);
                }
                resolver.bulkInsert(TaskTable.contentUri, values);
            }

        }
    }

    // = [13]根据Id获取group(即多维任务节点)信息
    public static GroupInfo queryTaskById(Context context, long taskId) {

        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projections = new String[]{
                "taskid",
                "title",
                "description",
                "parentId",
                "createtime",
                "uid",
                "tasknum",
                "type",
        };

        String where = new StringBuilder()
                .append("taskid")
                .append("=")
                .append(taskId)
                .toString();
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);

        TaskData result = new TaskData();
        result.groups = new ArrayList<GroupInfo>();
        result.stories = new ArrayList<TaskInfo>();

        GroupInfo tmpTask = null;

        // Returns null when no row has this taskid or when the matching row's type is not 0; with
        // several matching rows, the last type 0 row wins.
        if (!c.moveToFirst()) {
            c.close();
            return tmpTask;
        }
        do {
            int type = c.getInt(c.getColumnIndex("type"));
            if (type == 0) {
                tmpTask = new GroupInfo();
                tmpTask.groupId = c.getLong(c.getColumnIndex("taskid"));
                tmpTask.title = c.getString(c.getColumnIndex("title"));
                tmpTask.description = c.getString(c.getColumnIndex("description"));
                tmpTask.parentId = c.getLong(c.getColumnIndex("parentId"));
                tmpTask.uid = c.getLong(c.getColumnIndex("uid"));
                tmpTask.createTime = c.getLong(c.getColumnIndex("createtime"));
                tmpTask.childrenNum = c.getInt(c.getColumnIndex("tasknum"));
            }
        } while (c.moveToNext());
        c.close();
        return tmpTask;
    }

    // = [14]新建、编辑group信息
    public static void saveTask(Context context, GroupInfo task) {
        // update
        if (taskExists(context, task.groupId)) {
            // An existing group only gets its title changed; other fields of task are not written
            // on this path and the parent's tasknum is untouched.
            String where = new StringBuilder()
                    .append("taskid")
                    .append(" =")
                    .append(task.groupId)
                    .toString();

            ContentValues cv = new ContentValues();
            cv.put("title", task.title);
            context.getContentResolver().update(TaskTable.contentUri, cv, where, null);
        }
        // insert
        else {
            // A new group is stamped with the current time in milliseconds and the current userId,
            // and these values are also written into the caller's task object.
            task.createTime = System.currentTimeMillis();
            task.uid = DeviceInfo.getInstance().commonInput.userId;
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues cv = task.toContentValues(commonInput.userId, commonInput.corpId);

            context.getContentResolver().insert(TaskTable.contentUri, cv);

            // The count is adjusted after the insert because adjustParentTaskNum finds the parent
            // through the new row's parentId; before the insert it would find no row and change
            // nothing.
            adjustParentTaskNum(context, task.groupId, 1);
        }
    }

    //[15]编辑task信息
    public static void saveDetailedTask(Context context, TaskInfo taskInfo) {
        // update
        if (taskExists(context, taskInfo.taskId)) {
            // Unlike saveTask, an existing task is overwritten with every column from
            // toContentValues.
            String where = new StringBuilder()
                    .append("taskid")
                    .append(" =")
                    .append(taskInfo.taskId)
                    .toString();

            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues cv = taskInfo.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().update(TaskTable.contentUri, cv, where, null);
        }
        // insert
        else {
            taskInfo.createTime = System.currentTimeMillis();
            taskInfo.uid = DeviceInfo.getInstance().commonInput.userId;
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;
            ContentValues cv = taskInfo.toContentValues(commonInput.userId, commonInput.corpId);
            context.getContentResolver().insert(TaskTable.contentUri, cv);

            // Same order as in saveTask: the inserted row supplies the parentId whose tasknum goes
            // up by one.
            adjustParentTaskNum(context, taskInfo.taskId, 1);
        }
    }

    // = [16]删除task & group
    public static void deleteTask(Context context, long taskId) {
        // 同步修改父节点的子节点个数
        adjustParentTaskNum(context, taskId, -1);
        // 删除当前task节点
        deleteTaskById(context, taskId);
    }

    // 按offset调整taskid所在节点的父节点的子节点个数
    private static void adjustParentTaskNum(Context context, long taskId, int offset) {
        // [1]获取父节点的Id
        String where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(taskId)
                .toString();
        // Step one reads the parentId from the task's own row, so deleteTask runs this before
        // deleting the row; if the row is not found, the method returns without any change.
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        String[] projections = new String[]{
                "parentId",
        };
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);
        // When several rows match, the last one read supplies parentId.
        long parentId = -1;

        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        do {
            parentId = c.getLong(c.getColumnIndex("parentId"));
        } while (c.moveToNext());
        c.close();


        // 获取childNum
        where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(parentId)
                .toString();
        String[] childProject = new String[]{
                "tasknum",
        };
        // The parent's tasknum is read next; a missing parent row, for example when parentId is 0
        // and no row has taskid 0, ends the method without an update.
        c = context.getContentResolver().query(uri, childProject, where, null, null);

        int taskNum = -1;
        if (!c.moveToFirst()) {
            c.close();
            return;
        }
        do {
            taskNum = c.getInt(c.getColumnIndex("tasknum"));
        } while (c.moveToNext());
        c.close();

        // [2]更新子节点的个数
        where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(parentId)
                .toString();
        ContentValues cv = new ContentValues();
        // The new count is the stored value plus offset, with no lower bound: task 12 under parent
        // 5 with tasknum 3 and offset -1 writes 2, and a stored 0 with offset -1 writes -1.
        cv.put("tasknum", taskNum + offset);
        context.getContentResolver().update(TaskTable.contentUri, cv, where, null);
    }

    public static void deleteTaskById(Context context, Long taskId) {
        // Removes only the row with this taskid; unlike deleteTask it leaves the parent's tasknum
        // as it is, and it deletes no child rows.
        String where = new StringBuilder()
                .append("taskid")
                .append(" =")
                .append(taskId)
                .toString();

        context.getContentResolver().delete(TaskTable.contentUri, where, null);

    }

    // ==================================================================================================================
    // = 私有方法集
    // ==================================================================================================================
    // = [F1]查询个人重要任务
    private static String queryPersonalTaskIds(Context context) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");

        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .toString();

        String projections[] = new String[]{
                "personaltaskids",
        };

        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);
        String rst = null;
        // Returns the personaltaskids text of the current user/corp record, or null when no record
        // exists; with several records, the last one read wins.
        if (c.moveToFirst()) {
            do {
                rst = c.getString(c.getColumnIndex("personaltaskids"));
            } while (c.moveToNext());
        }
        c.close();
        return rst;
    }

    // = [F2]查询关注task
    private static String queryAttentionTaskIds(Context context) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");

        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .toString();

        String projections[] = new String[]{
                "attentiontaskids",
        };

        // Same lookup as queryPersonalTaskIds but for attentiontaskids, again null when no record
        // exists.
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);
        String rst = null;
        if (c.moveToFirst()) {
            do {
                rst = c.getString(c.getColumnIndex("attentiontaskids"));
            } while (c.moveToNext());
        }
        c.close();
        return rst;
    }

    // = [F3]根据taskid查询task
    private static ArrayList<TaskInfo> queryTasksByIds(Context context, String ids) {
        // ids is joined text placed directly inside an IN clause, so it must already be in a form
        // SQL accepts there; ids with no stored row are simply absent from the result.
        ArrayList<TaskInfo> result = new ArrayList<TaskInfo>();

        // 查询重要任务
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");
        // Unlike queryChildTasks, projectid and projecttitle are read here, and
        // loadPersonalTasksByProject filters on the projectId they fill.
        String[] projections = new String[]{
                "taskid",
                "title",
                "description",
                "parentId",
                "priority",
                "status",
                "acturepercent",
                "forecast_starttime",
                "forecast_endtime",
                "acture_starttime",
                "acture_endtime",

                "projectid",
                "projecttitle",

                "createtime",
                "uid",
                "members",
        };
        String where = new StringBuilder()
                .append("taskid")
                .append(" in (")
                .append(ids)
                .append(")")
                .toString();
        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);


        if (!c.moveToFirst()) {
            c.close();
            return result;
        }
        do {
            TaskInfo tmp = new TaskInfo();
            tmp.taskId = c.getLong(c.getColumnIndex("taskid"));
            tmp.title = c.getString(c.getColumnIndex("title"));
            tmp.description = c.getString(c.getColumnIndex("description"));
            tmp.parentId = c.getLong(c.getColumnIndex("parentId"));
            tmp.priority = c.getInt(c.getColumnIndex("priority"));
            tmp.status = c.getInt(c.getColumnIndex("status"));
            tmp.percent = c.getInt(c.getColumnIndex("acturepercent"));
            tmp.forecastStartTime = c.getLong(c.getColumnIndex("forecast_starttime"));
            tmp.forecastEndTime = c.getLong(c.getColumnIndex("forecast_endtime"));
            tmp.actualStartTime = c.getLong(c.getColumnIndex("acture_starttime"));
            tmp.actualEndTime = c.getLong(c.getColumnIndex("acture_endtime"));
            tmp.projectId = c.getLong(c.getColumnIndex("projectid"));
            tmp.projectTitle = c.getString(c.getColumnIndex("projecttitle"));
            tmp.uid = c.getLong(c.getColumnIndex("uid"));
            tmp.createTime = c.getLong(c.getColumnIndex("createtime"));
            tmp.members = IdListUtil.parseIds(c.getString(c.getColumnIndex("members")));

            result.add(tmp);
        } while (c.moveToNext());

        c.close();

        if (!ListUtil.isEmpty(result)) {
            // The result is ordered by TaskInfo's compareTo, not by the order of ids in the text.
            Collections.sort(result);
        }

        return result;
    }

    // = [F4]保存Tasks
    private static void replaceTaskRows(Context context, ArrayList<TaskInfo> tasks) {
        // Null or empty input does nothing. Otherwise rows with these taskids are deleted whatever
        // their user, corp or parent, then reinserted from the given objects, which updates
        // existing tasks and adds new ones in one pass.
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        ArrayList<Long> ids = new ArrayList<Long>();
        for (TaskInfo task : tasks) {
            ids.add(task.taskId);
        }

        ContentResolver resolver = context.getContentResolver();

        // del
        String where = new StringBuilder()
                .append("taskid")
                .append(" in (")
                .append(IdListUtil.join(ids))
                .append(")")
                .toString();
        resolver.delete(TaskTable.contentUri, where, null);

        // add
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;
        ContentValues[] values = new ContentValues[tasks.size()];
        for (int i = 0, count = values.length; i < count; i++) {
            TaskInfo taskInfo = tasks.get(i);
            values[i] = taskInfo.toContentValues(commonInput.userId, commonInput.corpId);
        }
        resolver.bulkInsert(TaskTable.contentUri, values);
    }


    // = [F5]是否存在个人记录
    private static boolean hasPersonalTaskRecord(Context context) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        Uri uri = Uri.withAppendedPath(PersonalTaskContract.contentUri, "");

        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .toString();

        String projections[] = new String[]{
                "personaltaskids",
        };

        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);

        // True when at least one record matches the current user and corp; the empty loop only
        // walks the cursor and reads nothing.
        boolean result = true;
        if (!c.moveToFirst()) {
            result = false;
        } else {
            do {
            } while (c.moveToNext());
        }
        c.close();
        return result;
    }

    // = [F6]更新个人任务列
    private static void updatePersonalTaskIds(Context context, ArrayList<Long> ids) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .toString();

        ContentValues cv = new ContentValues();
        // Only personaltaskids is replaced with the joined ids; other columns of the record stay
        // as they are.
        cv.put("personaltaskids", IdListUtil.join(ids));
        context.getContentResolver().update(PersonalTaskContract.contentUri, cv, where, null);
    }

    // = [F7]插入个人task数据
    private static void insertPersonalTaskIds(Context context, ArrayList<Long> ids) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        ContentValues cv = new ContentValues();
        // Creates the record keyed by the current user and corp with only personaltaskids set.
        cv.put("localuserid", commonInput.userId);
        cv.put("localcorpid", commonInput.corpId);
        cv.put("personaltaskids", IdListUtil.join(ids));
        context.getContentResolver().insert(PersonalTaskContract.contentUri, cv);
    }

    // = [F8]更新关注任务列
    private static void updateAttentionTaskIds(Context context, ArrayList<Long> ids) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        String where = new StringBuilder()
                .append("localuserid")
                .append("=")
                .append(commonInput.userId)
                .append(" AND ")
                .append("localcorpid")
                .append("=")
                .append(commonInput.corpId)
                .toString();

        ContentValues cv = new ContentValues();
        // Only attentiontaskids is replaced; the personal list in the same record stays as it is.
        cv.put("attentiontaskids", IdListUtil.join(ids));
        context.getContentResolver().update(PersonalTaskContract.contentUri, cv, where, null);
    }

    // = [F9]插入任务数据到关注列表
    private static void insertAttentionTaskIds(Context context, ArrayList<Long> ids) {
        CommonInput commonInput = DeviceInfo.getInstance().commonInput;

        ContentValues cv = new ContentValues();
        // The new record holds only attentiontaskids; a later savePersonalTasks finds it and fills
        // personaltaskids through the update path.
        cv.put("localuserid", commonInput.userId);
        cv.put("localcorpid", commonInput.corpId);
        cv.put("attentiontaskids", IdListUtil.join(ids));
        context.getContentResolver().insert(PersonalTaskContract.contentUri, cv);
    }

    // = [F10]taskid对应的节点是否存在
    private static boolean taskExists(Context context, long taskId) {
        Uri uri = Uri.withAppendedPath(TaskTable.contentUri, "");

        String where = new StringBuilder()
                .append("taskid")
                .append("=")
                .append(taskId)
                .toString();

        String projections[] = new String[]{
                "taskid",
        };

        Cursor c = context.getContentResolver().query(uri, projections, where, null, null);

        // True when at least one row has this taskid, for any user, corp or type; saveTask,
        // saveDetailedTask and saveTaskSummary use it to choose between update and insert.
        boolean result = true;
        if (!c.moveToFirst()) {
            result = false;
        } else {
            do {
            } while (c.moveToNext());
        }
        c.close();
        return result;
    }
}
