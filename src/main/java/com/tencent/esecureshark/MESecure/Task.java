/*
 * Holds one task record and converts it to and from the tagged JCE binary form. writeTo emits each
 * field under a fixed numeric tag from 0 to 25, skipping null strings and null lists. readFrom
 * pulls the same tags back, so a record written by one side can be rebuilt field by field on the
 * other. The lists of members, progress entries, child tasks and org ids are decoded through
 * static template lists, which are built on first read and shared by all Task instances.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Task extends JceStruct {

    static int cache_MemberOpenFlag;
    static int cache_OwnerFlag;
    static int cache_Priority;
    static int cache_Status;
    /**
     * These template lists are used only by readFrom. Each holds one sample element whose type
     * tells the stream how to decode the list at its tag. They are filled on the first read and
     * then reused by every instance.
     */
    static ArrayList cache_vFinishTasks;
    static ArrayList cache_vMembers;
    static ArrayList cache_vOrgIds;
    static ArrayList cache_vStartTasks;
    static ArrayList cache_vTaskProgress;
    static ArrayList cache_vUnStartTasks;
    public long Id = 0L;
    public String Title = "";
    public String Description = "";
    public long ForecastStartTime = 0L;
    public long ForecastEndTime = 0L;
    public int Priority = 0;
    public int Status = 0;
    public long StartTime = 0L;
    public long EndTime = 0L;
    public long Type = 0L;
    public long CreateTime = 0L;
    public long UId = 0L;
    /**
     * List fields start as null, and writeTo leaves a null list out of the output entirely.
     */
    public ArrayList vMembers = null;
    public ArrayList vTaskProgress = null;
    public ArrayList vUnStartTasks = null;
    public ArrayList vStartTasks = null;
    public ArrayList vFinishTasks = null;
    public long TimeStamp = 0L;
    public long GroupId = 0L;
    public int OwnerFlag = 0;
    public int UnStartTaskNum = 0;
    public int StartTaskNum = 0;
    public int FinishTaskNum = 0;
    public int MemberOpenFlag = 0;
    public long ParentId = 0L;
    public ArrayList vOrgIds = null;

    public Task() {
    }

    /**
     * Each argument is stored as given. The lists are kept by reference, so later changes the
     * caller makes to them show up in this task.
     */
    public Task(long id, String title, String description, long forecastStartTime, long forecastEndTime, int priority, int status, long startTime, long endTime, 
            long type, long createTime, long uId, ArrayList vMembers, ArrayList vTaskProgress, ArrayList vUnStartTasks, 
            ArrayList vStartTasks, ArrayList vFinishTasks, long timeStamp, long groupId, int ownerFlag, int unStartTaskNum, 
            int startTaskNum, int finishTaskNum, int memberOpenFlag, long parentId, ArrayList vOrgIds) {
        Id = id;
        Title = title;
        Description = description;
        ForecastStartTime = forecastStartTime;
        ForecastEndTime = forecastEndTime;
        Priority = priority;
        Status = status;
        StartTime = startTime;
        EndTime = endTime;
        Type = type;
        CreateTime = createTime;
        UId = uId;
        this.vMembers = vMembers;
        this.vTaskProgress = vTaskProgress;
        this.vUnStartTasks = vUnStartTasks;
        this.vStartTasks = vStartTasks;
        this.vFinishTasks = vFinishTasks;
        TimeStamp = timeStamp;
        GroupId = groupId;
        OwnerFlag = ownerFlag;
        UnStartTaskNum = unStartTaskNum;
        StartTaskNum = startTaskNum;
        FinishTaskNum = finishTaskNum;
        MemberOpenFlag = memberOpenFlag;
        ParentId = parentId;
        this.vOrgIds = vOrgIds;
    }

    /**
     * Each tag number here must match the one readFrom uses for the same field. Renumbering or
     * reusing a tag makes data exchanged with the other side land in the wrong field.
     */
    public void writeTo(JceOutputStream out) {
        out.write(Id, 0);
        // A null string is skipped rather than written, so its tag is simply absent from the
        // output.
        if(Title != null)
            out.write(Title, 1);
        if(Description != null)
            out.write(Description, 2);
        out.write(ForecastStartTime, 3);
        out.write(ForecastEndTime, 4);
        out.write(Priority, 5);
        out.write(Status, 6);
        out.write(StartTime, 7);
        out.write(EndTime, 8);
        out.write(Type, 9);
        out.write(CreateTime, 10);
        out.write(UId, 11);
        // Lists follow the same rule: a null list produces no tag at all, while an empty list is
        // still written.
        if(vMembers != null)
            out.write(vMembers, 12);
        if(vTaskProgress != null)
            out.write(vTaskProgress, 13);
        if(vUnStartTasks != null)
            out.write(vUnStartTasks, 14);
        if(vStartTasks != null)
            out.write(vStartTasks, 15);
        if(vFinishTasks != null)
            out.write(vFinishTasks, 16);
        out.write(TimeStamp, 17);
        out.write(GroupId, 18);
        out.write(OwnerFlag, 19);
        out.write(UnStartTaskNum, 20);
        out.write(StartTaskNum, 21);
        out.write(FinishTaskNum, 22);
        out.write(MemberOpenFlag, 23);
        out.write(ParentId, 24);
        if(vOrgIds != null)
            out.write(vOrgIds, 25);
    }

    /**
     * Each numeric read passes the field's current value as the fallback for a missing tag. A tag
     * absent from the input therefore leaves the field as it was, which is 0 on a fresh Task.
     */
    public void readFrom(JceInputStream in) {
        Id = in.read(Id, 0, false);
        Title = in.readString(1, false);
        Description = in.readString(2, false);
        ForecastStartTime = in.read(ForecastStartTime, 3, false);
        ForecastEndTime = in.read(ForecastEndTime, 4, false);
        Priority = in.read(Priority, 5, false);
        Status = in.read(Status, 6, false);
        StartTime = in.read(StartTime, 7, false);
        EndTime = in.read(EndTime, 8, false);
        Type = in.read(Type, 9, false);
        CreateTime = in.read(CreateTime, 10, false);
        UId = in.read(UId, 11, false);
        // The template is built once: a one-element list holding an empty TaskMember marks tag 12
        // as a list of TaskMember.
        if(cache_vMembers == null) {
            cache_vMembers = new ArrayList();
            TaskMember member = new TaskMember();
            cache_vMembers.add(member);
        }
        // The stream returns Object, hence the cast to ArrayList.
        vMembers = (ArrayList)in.read(cache_vMembers, 12, false);
        if(cache_vTaskProgress == null) {
            cache_vTaskProgress = new ArrayList();
            // A TaskProgressJce sample makes tag 13 decode as a list of progress entries.
            TaskProgressJce progress = new TaskProgressJce();
            cache_vTaskProgress.add(progress);
        }
        vTaskProgress = (ArrayList)in.read(cache_vTaskProgress, 13, false);
        if(cache_vUnStartTasks == null) {
            cache_vUnStartTasks = new ArrayList();
            // A Task as the sample element makes the three child-task lists at tags 14, 15 and 16
            // decode recursively into full Task records. Each of those records may carry its own
            // child lists.
            Task task = new Task();
            cache_vUnStartTasks.add(task);
        }
        vUnStartTasks = (ArrayList)in.read(cache_vUnStartTasks, 14, false);
        if(cache_vStartTasks == null) {
            cache_vStartTasks = new ArrayList();
            Task task = new Task();
            cache_vStartTasks.add(task);
        }
        vStartTasks = (ArrayList)in.read(cache_vStartTasks, 15, false);
        if(cache_vFinishTasks == null) {
            cache_vFinishTasks = new ArrayList();
            Task task = new Task();
            cache_vFinishTasks.add(task);
        }
        vFinishTasks = (ArrayList)in.read(cache_vFinishTasks, 16, false);
        TimeStamp = in.read(TimeStamp, 17, false);
        GroupId = in.read(GroupId, 18, false);
        OwnerFlag = in.read(OwnerFlag, 19, false);
        UnStartTaskNum = in.read(UnStartTaskNum, 20, false);
        StartTaskNum = in.read(StartTaskNum, 21, false);
        FinishTaskNum = in.read(FinishTaskNum, 22, false);
        MemberOpenFlag = in.read(MemberOpenFlag, 23, false);
        ParentId = in.read(ParentId, 24, false);
        if(cache_vOrgIds == null) {
            cache_vOrgIds = new ArrayList();
            // A Long sample marks tag 25 as a list of 64-bit ids.
            Long orgId = Long.valueOf(0L);
            cache_vOrgIds.add(orgId);
        }
        vOrgIds = (ArrayList)in.read(cache_vOrgIds, 25, false);
    }

}
