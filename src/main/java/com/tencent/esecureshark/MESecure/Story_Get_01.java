/*
 * Bundles a creator object, a Story_New_01 body, start and end times, a task-progress list, a
 * project id and title, and a follow flag with a time into one JCE struct under tags 0 to 8.
 * writeTo writes the two nested structs and the list under their tags, skipping any that are null.
 * readFrom rebuilds them using static prototype objects that are created lazily once and shared
 * across every instance.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Story_Get_01 extends JceStruct
{
    /**
     * Prototypes handed to stream.read to name the struct or list element type; created on the
     * first readFrom and shared by all instances.
     */
    static CommonObject cache_createinfo;
    static Story_New_01 cache_info;
    static ArrayList cache_vTaskProgress;
    public CommonObject createinfo = null;
    public Story_New_01 info = null;
    public long StartTime = 0L;
    public long EndTime = 0L;
    public ArrayList vTaskProgress = null;
    public long projectid = 0L;
    public String projecttitle = "";
    /**
     * followflag starts true, and readFrom passes it as the fallback, so a fresh object whose
     * stream lacks tag 7 still reports true.
     */
    public boolean followflag = true;
    public long followtime = 0L;

    public Story_Get_01()
    {
    }

    public Story_Get_01(CommonObject createinfo, Story_New_01 info, long startTime, long endTime, ArrayList vTaskProgress, long projectid, String projecttitle, boolean followflag, long followtime)
    {
        this.createinfo = createinfo;
        this.info = info;
        this.StartTime = startTime;
        this.EndTime = endTime;
        this.vTaskProgress = vTaskProgress;
        this.projectid = projectid;
        this.projecttitle = projecttitle;
        this.followflag = followflag;
        this.followtime = followtime;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.createinfo != null)
            stream.write(this.createinfo, 0);
        if (this.info != null)
            stream.write(this.info, 1);
        stream.write(this.StartTime, 2);
        stream.write(this.EndTime, 3);
        if (this.vTaskProgress != null)
            stream.write(this.vTaskProgress, 4);
        stream.write(this.projectid, 5);
        if (this.projecttitle != null)
            stream.write(this.projecttitle, 6);
        stream.write(this.followflag, 7);
        stream.write(this.followtime, 8);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        if (cache_createinfo == null)
            cache_createinfo = new CommonObject();
        this.createinfo = ((CommonObject)stream.read(cache_createinfo, 0, false));
        if (cache_info == null)
            cache_info = new Story_New_01();
        this.info = ((Story_New_01)stream.read(cache_info, 1, false));
        this.StartTime = stream.read(this.StartTime, 2, false);
        this.EndTime = stream.read(this.EndTime, 3, false);
        // A one-element list holding a TaskProgressJce tells the reader that tag 4 is a list of
        // TaskProgressJce structs.
        if (cache_vTaskProgress == null)
        {
            cache_vTaskProgress = new ArrayList();
            TaskProgressJce taskProgress = new TaskProgressJce();
            cache_vTaskProgress.add(taskProgress);
        }
        this.vTaskProgress = ((ArrayList)stream.read(cache_vTaskProgress, 4, false));
        this.projectid = stream.read(this.projectid, 5, false);
        this.projecttitle = stream.readString(6, false);
        this.followflag = stream.read(this.followflag, 7, false);
        this.followtime = stream.read(this.followtime, 8, false);
    }
}
