/*
 * Project task converted from server Story_Get_01 entries, persisted as ContentValues, and queried
 * for start, overdue days and edit rights. Natural ordering sorts by forecast start, equality
 * looks only at taskId, and copyFrom refreshes editable fields from another instance while keeping
 * identity and project links.
 */
package ralmevel.model.data;

import ralmevel.model.session.UserSession;
import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Story_Get_01;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.util.IdListUtil;
import ralmevel.model.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/** 项目任务 */
public class ProjectTask implements Comparable {
	/** 任务标识 */
	public long taskId = 0;
	/** 任务主题 */
	public String title = "";
	/** 任务描述 */
	public String description = "";
	/** 父标识 */
	public long parentId = 0;
	/** 优先级 */
	public int priority = 0;
	/** 状态 */
	public int status = 0;
	/** 成员 */
	public ArrayList<Long> members = new ArrayList<Long>(); 
	/** 百分比 */
	public int percent = 0;
	/** 预计开始时间 */
	public long forecastStartTime = 0;
	/** 预计结束时间 */
	public long forecastEndTime = 0;
	/** 实际开始时间 */
	public long actualStartTime = 0;
	/** 实际结束时间 */
	public long actualEndTime = 0;
	/** 项目标识 */
	public long projectId = 0;
	/** 项目主题  */
	public String projectTitle = "";
	/** 创建时间 */
	public long createTime = 0;
	/** 用户标识 */
	public long uid = 0;

	@Override
	public int compareTo(Object obj) {
		return compareByForecastStart((ProjectTask) obj);
	}

	public static ArrayList<ProjectTask> fromStoryList(ArrayList<Story_Get_01> rawList) {
		ArrayList<ProjectTask> list = new ArrayList<ProjectTask>();
		// A null or empty story list gives a new empty list rather than null.
		if (rawList == null || rawList.size() == 0) {
			return list;
		}
		for (Story_Get_01 src : rawList) {
			ProjectTask m = new ProjectTask();
			m.taskId = src.createinfo.id;
			m.title = src.info.Title;
			m.description = src.info.Description;
			m.parentId = src.info.ParentId;
			m.priority = src.info.Priority;
			// The member list is taken by reference, so the task and the source entry share it.
			m.members = src.info.vMembers;
			m.percent = src.info.Percent;
			m.forecastStartTime = src.info.ForecastStartTime;
			m.forecastEndTime = src.info.ForecastEndTime;
			m.actualStartTime = src.StartTime;
			m.actualEndTime = src.EndTime;
			m.uid = src.createinfo.uid;
			m.createTime = src.createinfo.createtime;
			m.projectId = src.projectid;
			m.projectTitle = src.projecttitle;
			list.add(m);
		}
		return list;
	}

	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		cv.put("taskid", taskId);
		cv.put("title", title);
		cv.put("description", description);
		cv.put("priority", priority);
		cv.put("status", status);
		cv.put("parentId", parentId);
		cv.put("acturepercent", percent);
		// type 1 marks this row as a task, against 0 for ProjectGroup under the same keys.
		cv.put("type", 1);
		cv.put("forecast_starttime", forecastStartTime);
		cv.put("forecast_endtime", forecastEndTime);
		cv.put("acture_starttime", actualStartTime);
		cv.put("acture_endtime", actualEndTime);
		cv.put("uid", uid);
		cv.put("createtime", createTime);
		cv.put("projectid", projectId);
		cv.put("projecttitle", projectTitle);
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		// The Long ids are stored as one value built by IdListUtil.join.
		cv.put("members", IdListUtil.join(members));
		return cv;
	}

	public boolean hasStarted() {
		// A task whose forecast start is at or before DateUtil.startOfToday() counts as started,
		// including one forecast to begin exactly then.
		return forecastStartTime <= DateUtil.startOfToday();
	}
	
	public boolean isEditableBy(List managerList) {
		long userId = UserSession.getInstance().userId;
		return userId == uid || UserSession.getInstance().isCorpOwner() || (managerList != null && managerList.contains(userId)) || UserSession.getInstance().isSpecialMode();
	}
	
	/** 超期天数 */
	public int getOverdueDays() {
		if (percent == 100) {
			// Whole days truncated toward zero: finishing 2 days and 1 hour after the forecast end
			// gives 2, and finishing early gives a negative count.
			return (int)((actualEndTime - forecastEndTime) / 86400L);
		} else {
			// For unfinished tasks the gap to the end of today is counted, less one; a forecast
			// end 3 * 86400 before DateUtil.endOfToday() gives 3 - 1 = 2.
			return (int)((DateUtil.endOfToday() - forecastEndTime) / 86400L) - 1;
		}
	}

	public int compareByForecastStart(ProjectTask another) {
		// Orders by ascending forecast start; ties return 0.
		return forecastStartTime < another.forecastStartTime ? -1 : (forecastStartTime == another.forecastStartTime ? 0 : 1);
	}

	@Override
	public boolean equals(Object obj) {
		// Only taskId decides equality; null and other types give false.
		return ((obj instanceof ProjectTask && ((ProjectTask)obj).taskId == taskId));
	}
	
	public void copyFrom(ProjectTask s) {
		// taskId, parentId, uid, createTime, projectId and projectTitle are kept; members ends up
		// shared with s, not duplicated.
		title = s.title;
		description = s.description;
		priority = s.priority;
		status = s.status;
		members = s.members;
		percent = s.percent;
		forecastStartTime = s.forecastStartTime;
		forecastEndTime = s.forecastEndTime;
		actualStartTime = s.actualStartTime;
		actualEndTime = s.actualEndTime;
	}
}
