/*
 * Converts server Story_Get_01 records into task objects and each object into ContentValues with
 * type 1, over columns GroupInfo also writes with type 0. Tasks are equal by taskId alone, sort
 * newest createTime first, and are visible to their creator, a corp owner or listed users. Time
 * checks use the DateUtil of the util package, not the one in this package.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Story_Get_01;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.util.DateUtil;
import ralmevel.model.util.IdListUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskInfo implements Comparable<TaskInfo>{

    public long taskId = 0L;
    public String title = "";
    public String description = "";
    public long parentId = 0L;
    public int priority = 0;
    public int status = 0;
    public ArrayList<Long> members = new ArrayList<Long>();
    public int percent = 0;
    public long forecastStartTime = 0L;
    public long forecastEndTime = 0L;
    public long actualStartTime = 0L;
    public long actualEndTime = 0L;
    public long projectId = 0L;
    public String projectTitle = "";
    public long createTime = 0L;
    public long uid = 0L;

    /**
     * Returns a new list, empty for null or empty input; members is the story's own list object,
     * and status is not read, so it stays 0.
     */
    public static ArrayList<TaskInfo> fromStories(
            ArrayList<Story_Get_01> stories) {
        ArrayList<TaskInfo> tasks = new ArrayList<TaskInfo>();
        if (stories == null || stories.size() == 0) return tasks;
        for (Story_Get_01 s : stories){
            TaskInfo task = new TaskInfo();
            task.taskId = s.createinfo.id;
            task.title = s.info.Title;
            task.description = s.info.Description;
            task.parentId = s.info.ParentId;
            task.priority = s.info.Priority;
            task.members = s.info.vMembers;
            task.percent = s.info.Percent;
            task.forecastStartTime = s.info.ForecastStartTime;
            task.forecastEndTime = s.info.ForecastEndTime;
            task.actualStartTime = s.StartTime;
            task.actualEndTime = s.EndTime;
            task.uid = s.createinfo.uid;
            task.createTime = s.createinfo.createtime;
            task.projectId = s.projectid;
            task.projectTitle = s.projecttitle;
            tasks.add(task);
        }
        return tasks;
    }

    public ContentValues toContentValues(int localUserId, int localCorpId){
        ContentValues values = new ContentValues();
        values.put("taskid", taskId);
        values.put("title", title);
        values.put("description", description);
        values.put("priority", priority);
        values.put("status", status);
        values.put("parentId", parentId);
        values.put("acturepercent", percent);
        values.put("type", 1);
        values.put("forecast_starttime", forecastStartTime); // 任务预期开始时间   
        values.put("forecast_endtime", forecastEndTime); // 任务预期结束时间
        values.put("acture_starttime", actualStartTime); // 任务实际开始时间 
        values.put("acture_endtime", actualEndTime); // 任务实际结束时间
        values.put("uid", uid);
        values.put("createtime", createTime);
        values.put("projectid", projectId);
        values.put("projecttitle", projectTitle);
        values.put("localuserid", localUserId);
        values.put("localcorpid", localCorpId);
        
        // members is written as the single value IdListUtil.join builds from the id list.
        values.put("members", IdListUtil.join(members));

        return values;
    }

    @Override
    public int compareTo(TaskInfo another) {
        return compareByCreateTime(another);
    }

    /**
     * 根据预期开始时间 判断是否该活动 
     */
    public boolean isForecastStarted() {
        // forecastStartTime must share the unit of DateUtil.secondsNowGmt8; a start equal to now
        // counts as started.
        return forecastStartTime <= DateUtil.secondsNowGmt8();
    }

    /**
     * Same rule as GroupInfo.isVisibleTo: creator, corp owner, or userId in aclList after an int
     * cast; a null aclList skips only that test.
     */
    public boolean isVisibleTo(List<Integer> aclList){
        long userId = DeviceInfo.getInstance().commonInput.userId;
        if (userId == uid) return true;
        if (UserSession.getInstance().isCorpOwner()
                || (aclList != null && aclList.contains((int) userId))) return true;
        
        return false;
    }
    
    /**
     * Times are in seconds. At percent 100 whole days from forecast to actual end are truncated
     * toward zero, so 3.5 days gives 3; otherwise days from forecast end to today's start minus
     * one, so three days gives 2. Results can be negative.
     */
    public int getOverdueDays(){
        if(percent == 100)
            return (int) ((actualEndTime - forecastEndTime) / 86400);
        else
            return (int) ((DateUtil.startOfToday() - forecastEndTime) / 86400) - 1;
    }
    
    /**
     * Larger createTime sorts first. The result is 0 whenever the times are equal.
     */
    public int compareByCreateTime(TaskInfo another){
        return createTime > another.createTime ? -1 : (createTime < another.createTime ? 1 : 0);
    }

    /**
     * Only taskId counts, matching hashCode, so tasks with the same id but different content are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TaskInfo) {
            return ((TaskInfo)obj).taskId == taskId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (taskId ^ (taskId >>> 32));
    }

    /**
     * Copies editable content only; ids, uid, createTime and project fields keep their values, and
     * members becomes the same list object as other's.
     */
    public void copyFrom(TaskInfo other) {
        title = other.title;
        description = other.description;
        priority = other.priority;
        status = other.status;
        members = other.members;
        percent = other.percent;
        forecastStartTime = other.forecastStartTime;
        forecastEndTime = other.forecastEndTime;
        actualStartTime = other.actualStartTime;
        actualEndTime = other.actualEndTime;
    }
}
