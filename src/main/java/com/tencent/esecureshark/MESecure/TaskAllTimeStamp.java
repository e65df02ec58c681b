/*
 * Carries a task id, its timestamp and a list of TaskMember entries, encoded under tags 0, 1 and
 * 2. The list is skipped on write when it is null.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TaskAllTimeStamp extends JceStruct {

    static ArrayList cache_mTaskMemberTimeStamps;
    public long Id = 0L;
    public long TaskTimeStamp = 0L;
    public ArrayList mTaskMemberTimeStamps = null;

    public TaskAllTimeStamp() {
    }

    public TaskAllTimeStamp(long id, long taskTimeStamp, ArrayList mTaskMemberTimeStamps) {
        Id = id;
        TaskTimeStamp = taskTimeStamp;
        this.mTaskMemberTimeStamps = mTaskMemberTimeStamps;
    }

    public void writeTo(JceOutputStream out) {
        out.write(Id, 0);
        out.write(TaskTimeStamp, 1);
        if(mTaskMemberTimeStamps != null)
            out.write(mTaskMemberTimeStamps, 2);
    }

    public void readFrom(JceInputStream in) {
        Id = in.read(Id, 0, false);
        TaskTimeStamp = in.read(TaskTimeStamp, 1, false);
        // Built once and shared by all instances, a single empty TaskMember tells the stream to
        // decode tag 2 as a list of TaskMember.
        if(cache_mTaskMemberTimeStamps == null) {
            cache_mTaskMemberTimeStamps = new ArrayList();
            TaskMember member = new TaskMember();
            cache_mTaskMemberTimeStamps.add(member);
        }
        mTaskMemberTimeStamps = (ArrayList)in.read(cache_mTaskMemberTimeStamps, 2, false);
    }

}
