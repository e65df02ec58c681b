/*
 * Project group converted from server Group_Get_01 entries and written to local storage as
 * ContentValues. Equality and hashing use groupId and parentId together, natural ordering sorts by
 * creation time, and edit rights are checked against the current session.
 */
package ralmevel.model.data;

import ralmevel.model.session.UserSession;
import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Group_Get_01;

import ralmevel.model.session.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** 项目分组 */
public class ProjectGroup implements Comparable {
	/** 分组标识 */
	public long groupId = 0;
	/** 父标识 */
	public long parentId = 0;
	/** 标题 */
	public String title = "";
	/** 内容 */
	public String description = "";
	/** 创建时间 */
	public long createTime = 0;
	/** 用户标识 */
	public long uid = 0;
	/** 子项数量 */
	public int childCount = 0;

	@Override
	public int compareTo(Object obj) {
		return compareByCreateTime((ProjectGroup) obj);
	}

	public static ArrayList<ProjectGroup> fromGroupList(ArrayList<Group_Get_01> rawList) {
		ArrayList<ProjectGroup> list = new ArrayList<ProjectGroup>();
		// Null or empty input yields a new empty list, never null.
		if (rawList == null || rawList.size() == 0) {
			return list;
		}
		for (Group_Get_01 src : rawList) {
			ProjectGroup m = new ProjectGroup();
			m.groupId = src.createinfo.id;
			m.parentId = src.info.ParentId;
			m.title = src.info.Title;
			m.description = src.info.Description;
			m.uid = src.createinfo.uid;
			m.createTime = src.createinfo.createtime;
			// ChildrenNum is narrowed to int, dropping any high bits.
			m.childCount = (int)src.ChildrenNum;
			list.add(m);
		}
		return list;
	}

	public ContentValues toContentValues(int userId, int corpId) {
		ContentValues cv = new ContentValues();
		// groupId goes under the same taskid key ProjectTask uses; type 0 here, against 1 there,
		// tells the two row kinds apart.
		cv.put("taskid", groupId);
		cv.put("title", title);
		cv.put("description", description);
		cv.put("createtime", createTime);
		cv.put("uid", uid);
		cv.put("parentId", parentId);
		cv.put("tasknum", childCount);
		cv.put("type", 0);
		cv.put("localuserid", userId);
		cv.put("localcorpid", corpId);
		return cv;
	}

	@Override
	public boolean equals(Object o) {
	     if (o == null || !(o instanceof ProjectGroup)) {
	    	 return false;
	     }
	     return ((ProjectGroup)o).groupId == groupId && ((ProjectGroup)o).parentId == parentId;
	}

	@Override
	public int hashCode() {
		// Folds each long to an int as Long.hashCode does, then combines them; groupId 5 and
		// parentId 2 give 31 * 5 + 2 = 157.
		return 31 * (int) (groupId ^ (groupId >>> 32)) + (int) (parentId ^ (parentId >>> 32));
	}

	public int compareByCreateTime(ProjectGroup another) {
		// Orders by ascending createTime; ties return 0.
		return (createTime < another.createTime) ? -1 : ((createTime == another.createTime) ? 0 : 1);
	}
	
	public boolean isEditableBy(List managerList) {
		long userId = UserSession.getInstance().userId;
		// Any one of four grants is enough: creator, corporation owner, listed manager, or special
		// mode. contains receives a boxed Long, so managerList must hold Longs to match.
		return userId == uid || UserSession.getInstance().isCorpOwner() || (managerList != null && managerList.contains(userId)) || UserSession.getInstance().isSpecialMode();
	}
}
