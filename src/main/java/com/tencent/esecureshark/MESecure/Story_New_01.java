/*
 * Describes a story as a JCE struct under tags 0 to 9: title, description, forecast start and end
 * times, priority, parent id, percent, and three lists of longs for members, org ids and file ids.
 * writeTo emits them in tag order, leaving out null strings and lists, and readFrom decodes them
 * in the same order with every tag optional. The three list reads share one pattern: a static
 * one-element Long list, built on first use, serves as the element-type sample.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Story_New_01 extends JceStruct
{
    static int cache_Priority;
    /**
     * Sample lists kept per class and filled with Long 0, so each list tag decodes as longs rather
     * than ints.
     */
    static ArrayList cache_fileid;
    static ArrayList cache_vMembers;
    static ArrayList cache_vOrgIds;
    public String Title = "";
    public String Description = "";
    public long ForecastStartTime = 0L;
    public long ForecastEndTime = 0L;
    public int Priority = 0;
    public long ParentId = 0L;
    public int Percent = 0;
    public ArrayList vMembers = null;
    public ArrayList vOrgIds = null;
    public ArrayList fileid = null;

    public Story_New_01()
    {
    }

    public Story_New_01(String title, String description, long forecastStartTime, long forecastEndTime, int priority, long parentId, int percent, ArrayList vMembers, ArrayList vOrgIds, ArrayList fileid)
    {
        this.Title = title;
        this.Description = description;
        this.ForecastStartTime = forecastStartTime;
        this.ForecastEndTime = forecastEndTime;
        this.Priority = priority;
        this.ParentId = parentId;
        this.Percent = percent;
        this.vMembers = vMembers;
        this.vOrgIds = vOrgIds;
        this.fileid = fileid;
    }

    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (this.Title != null)
            stream.write(this.Title, 0);
        if (this.Description != null)
            stream.write(this.Description, 1);
        // Forecast times and ParentId are written as longs, while Priority and Percent are ints;
        // the reads below reuse each field as the fallback, so the same overloads are picked on
        // both sides.
        stream.write(this.ForecastStartTime, 2);
        stream.write(this.ForecastEndTime, 3);
        stream.write(this.Priority, 4);
        stream.write(this.ParentId, 5);
        stream.write(this.Percent, 6);
        if (this.vMembers != null)
            stream.write(this.vMembers, 7);
        if (this.vOrgIds != null)
            stream.write(this.vOrgIds, 8);
        if (this.fileid != null)
            stream.write(this.fileid, 9);
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        this.Title = stream.readString(0, false);
        this.Description = stream.readString(1, false);
        this.ForecastStartTime = stream.read(this.ForecastStartTime, 2, false);
        this.ForecastEndTime = stream.read(this.ForecastEndTime, 3, false);
        this.Priority = stream.read(this.Priority, 4, false);
        this.ParentId = stream.read(this.ParentId, 5, false);
        this.Percent = stream.read(this.Percent, 6, false);
        // Each cache is checked separately, so the first readFrom builds all three and later calls
        // reuse them.
        if (cache_vMembers == null)
        {
            cache_vMembers = new ArrayList();
            Long defaultMember = Long.valueOf(0L);
            cache_vMembers.add(defaultMember);
        }
        this.vMembers = ((ArrayList)stream.read(cache_vMembers, 7, false));
        if (cache_vOrgIds == null)
        {
            cache_vOrgIds = new ArrayList();
            Long defaultOrgId = Long.valueOf(0L);
            cache_vOrgIds.add(defaultOrgId);
        }
        this.vOrgIds = ((ArrayList)stream.read(cache_vOrgIds, 8, false));
        if (cache_fileid == null)
        {
            cache_fileid = new ArrayList();
            Long defaultFileId = Long.valueOf(0L);
            cache_fileid.add(defaultFileId);
        }
        this.fileid = ((ArrayList)stream.read(cache_fileid, 9, false));
    }
}
