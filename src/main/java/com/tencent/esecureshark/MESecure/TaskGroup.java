/*
 * Holds one task group record, with totals of unstarted, started and finished tasks plus the
 * separate My counters, and converts it to and from tagged JCE form. writeTo emits the fields
 * under tags 0 to 17 and readFrom reads the same tags back. A null title or null lists are left
 * out on write. The two list fields are decoded through shared static template lists whose sample
 * element is a Long.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TaskGroup extends JceStruct {

    static int cache_MemberOpenFlag;
    static int cache_Status;
    /**
     * These templates are used by readFrom only; they are filled on the first read and shared by
     * every TaskGroup.
     */
    static ArrayList cache_vMembers;
    static ArrayList cache_vOrgIds;
    public long Id = 0L;
    public String Title = "";
    public long CreateTime = 0L;
    public long UId = 0L;
    public long TimeStamp = 0L;
    public long UnStartTasksNum = 0L;
    public long StartTasksNum = 0L;
    public long FinishTasksNum = 0L;
    public long MyTaskNum = 0L;
    public long MyUnStartTasksNum = 0L;
    public long MyStartTasksNum = 0L;
    public long MyFinishTasksNum = 0L;
    public int Status = 0;
    public long EndTime = 0L;
    public long ParentId = 0L;
    public ArrayList vMembers = null;
    public int MemberOpenFlag = 0;
    public ArrayList vOrgIds = null;

    public TaskGroup() {
    }

    /**
     * Lists are stored by reference, not copied.
     */
    public TaskGroup(long id, String title, long createTime, long uId, long timeStamp, long unStartTasksNum, long startTasksNum, long finishTasksNum, 
            long myTaskNum, long myUnStartTasksNum, long myStartTasksNum, long myFinishTasksNum, int status, long endTime, long parentId, 
            ArrayList vMembers, int memberOpenFlag, ArrayList vOrgIds) {
        Id = id;
        Title = title;
        CreateTime = createTime;
        UId = uId;
        TimeStamp = timeStamp;
        UnStartTasksNum = unStartTasksNum;
        StartTasksNum = startTasksNum;
        FinishTasksNum = finishTasksNum;
        MyTaskNum = myTaskNum;
        MyUnStartTasksNum = myUnStartTasksNum;
        MyStartTasksNum = myStartTasksNum;
        MyFinishTasksNum = myFinishTasksNum;
        Status = status;
        EndTime = endTime;
        ParentId = parentId;
        this.vMembers = vMembers;
        MemberOpenFlag = memberOpenFlag;
        this.vOrgIds = vOrgIds;
    }

    /**
     * Tags are numbered per struct, so tag 12 here holds Status while Task uses 12 for its member
     * list. Only the match between this method and readFrom matters.
     */
    public void writeTo(JceOutputStream out) {
        out.write(Id, 0);
        if(Title != null)
            out.write(Title, 1);
        out.write(CreateTime, 2);
        out.write(UId, 3);
        out.write(TimeStamp, 4);
        out.write(UnStartTasksNum, 5);
        out.write(StartTasksNum, 6);
        out.write(FinishTasksNum, 7);
        out.write(MyTaskNum, 8);
        out.write(MyUnStartTasksNum, 9);
        out.write(MyStartTasksNum, 10);
        out.write(MyFinishTasksNum, 11);
        out.write(Status, 12);
        out.write(EndTime, 13);
        out.write(ParentId, 14);
        // A null member list is omitted, so the reader sees tag 15 as absent.
        if(vMembers != null)
            out.write(vMembers, 15);
        out.write(MemberOpenFlag, 16);
        if(vOrgIds != null)
            out.write(vOrgIds, 17);
    }

    /**
     * Numeric reads pass the current value as their fallback, so a missing tag leaves that field
     * unchanged.
     */
    public void readFrom(JceInputStream in) {
        Id = in.read(Id, 0, false);
        Title = in.readString(1, false);
        CreateTime = in.read(CreateTime, 2, false);
        UId = in.read(UId, 3, false);
        TimeStamp = in.read(TimeStamp, 4, false);
        UnStartTasksNum = in.read(UnStartTasksNum, 5, false);
        StartTasksNum = in.read(StartTasksNum, 6, false);
        FinishTasksNum = in.read(FinishTasksNum, 7, false);
        MyTaskNum = in.read(MyTaskNum, 8, false);
        MyUnStartTasksNum = in.read(MyUnStartTasksNum, 9, false);
        MyStartTasksNum = in.read(MyStartTasksNum, 10, false);
        MyFinishTasksNum = in.read(MyFinishTasksNum, 11, false);
        Status = in.read(Status, 12, false);
        EndTime = in.read(EndTime, 13, false);
        ParentId = in.read(ParentId, 14, false);
        // Unlike Task, whose vMembers holds TaskMember records, this group's vMembers is decoded
        // as a list of Long, as the sample element set here shows.
        if(cache_vMembers == null) {
            cache_vMembers = new ArrayList();
            Long memberId = Long.valueOf(0L);
            cache_vMembers.add(memberId);
        }
        vMembers = (ArrayList)in.read(cache_vMembers, 15, false);
        MemberOpenFlag = in.read(MemberOpenFlag, 16, false);
        // The same pattern applies to tag 17: a Long sample makes vOrgIds a list of 64-bit ids.
        if(cache_vOrgIds == null) {
            cache_vOrgIds = new ArrayList();
            Long orgId = Long.valueOf(0L);
            cache_vOrgIds.add(orgId);
        }
        vOrgIds = (ArrayList)in.read(cache_vOrgIds, 17, false);
    }

}
