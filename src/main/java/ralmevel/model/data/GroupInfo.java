/*
 * Converts server Group_Get_01 records into local objects and each object into ContentValues whose
 * columns match those TaskInfo writes, with type 0 here against 1 there. Equality needs groupId
 * and parentId both to match, ordering puts newer createTime first, and visibility is checked
 * against the signed-in user.
 */
package ralmevel.model.data;

import android.content.ContentValues;

import com.tencent.esecureshark.MESecure.Group_Get_01;

import ralmevel.model.session.DeviceInfo;
import ralmevel.model.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Comparable<GroupInfo> {

    public long groupId = 0L;
    public long parentId = 0L;
    public String title = "";
    public String description = "";
    public long createTime = 0L;
    public long uid = 0L;
    public int childrenNum = 0;

    /**
     * Returns a new list, empty for null or empty input; an element with null createinfo or info
     * throws NullPointerException.
     */
    public static ArrayList<GroupInfo> fromGroups(
            ArrayList<Group_Get_01> stories) {
        ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
        if (stories == null || stories.size() == 0) return groups;
        for (Group_Get_01 s : stories){
            GroupInfo task = new GroupInfo();
            task.groupId = s.createinfo.id;
            task.parentId = s.info.ParentId;
            task.title = s.info.Title;
            task.description = s.info.Description;
            task.uid = s.createinfo.uid;
            task.createTime = s.createinfo.createtime;
            task.childrenNum = (int) s.ChildrenNum;

            groups.add(task);
        }
        return groups;
    }

    public ContentValues toContentValues(int localUserId, int localCorpId) {
        ContentValues values = new ContentValues();

        // groupId is stored under taskid, the column TaskInfo uses for its id, so the type column
        // tells the rows apart.
        values.put("taskid", groupId);
        values.put("title", title);
        values.put("description", description);
        values.put("createtime", createTime);
        values.put("uid", uid);
        values.put("parentId", parentId);
        values.put("tasknum", childrenNum);
        values.put("type", 0);
        values.put("localuserid", localUserId);
        values.put("localcorpid", localCorpId);
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if(o != null && o instanceof GroupInfo){
            return ((GroupInfo)o).groupId == groupId && ((GroupInfo)o).parentId == parentId;
        }
        return false;
    }

    /**
     * Folds each long as Long.hashCode does and combines them with 31, so objects equal under
     * equals hash alike.
     */
    @Override
    public int hashCode() {
        int result = (int) (groupId ^ (groupId >>> 32));
        return 31 * result + (int) (parentId ^ (parentId >>> 32));
    }

    @Override
    public int compareTo(GroupInfo another) {
        return compareByCreateTime(another);
    }
    
    public int compareByCreateTime(GroupInfo another) {
        // Newest first; equal times return 0.
        return createTime > another.createTime ? -1 : (createTime == another.createTime ? 0 : 1);
    }

    /**
     * True when the signed-in userId equals uid, the session is a corp owner, or aclList holds the
     * userId cast to int; userId 7, uid 9, aclList [7] gives true.
     */
    public boolean isVisibleTo(List<Integer> aclList) {
        long userId = DeviceInfo.getInstance().commonInput.userId;
        if (userId == uid) return true;
        if (UserSession.getInstance().isCorpOwner() || (aclList != null && aclList.contains((int) userId))) return true;

        return false;
    }
}
