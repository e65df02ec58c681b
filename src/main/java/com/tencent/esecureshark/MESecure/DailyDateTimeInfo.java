/*
 * Describes a daily trigger schedule as a JCE struct. triggerTime is at tag 0, triggerDay at tag
 * 1, the specificDay and ignoreDay lists at tags 2 and 3, and lastTime at tag 4. The two lists are
 * written only when non-null, and the primitives are always written. readFrom decodes the lists
 * through static prototype lists, each holding one Long element, which sets the element type.
 */
package com.tencent.esecureshark.MESecure;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DailyDateTimeInfo extends JceStruct
{
    public long triggerTime;
    public int triggerDay;
    public ArrayList specificDay;
    public ArrayList ignoreDay;
    public long lastTime;

    public DailyDateTimeInfo()
    {
        triggerTime = 0L;
        triggerDay = 0;
        specificDay = null;
        ignoreDay = null;
        lastTime = 0L;
    }

    /**
     * Each default is replaced by its argument, and null lists are stored as given.
     */
    public DailyDateTimeInfo(long triggerTime, int triggerDay, ArrayList specificDay, ArrayList ignoreDay, long lastTime)
    {
        this.triggerTime = 0L;
        this.triggerDay = 0;
        this.specificDay = null;
        this.ignoreDay = null;
        this.lastTime = 0L;
        this.triggerTime = triggerTime;
        this.triggerDay = triggerDay;
        this.specificDay = specificDay;
        this.ignoreDay = ignoreDay;
        this.lastTime = lastTime;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(triggerTime, 0);
        jceoutputstream.write(triggerDay, 1);
        // A null list is skipped, so its tag is missing rather than encoded as empty.
        if (specificDay != null)
        {
            jceoutputstream.write(specificDay, 2);
        }
        if (ignoreDay != null)
        {
            jceoutputstream.write(ignoreDay, 3);
        }
        jceoutputstream.write(lastTime, 4);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        triggerTime = jceinputstream.read(triggerTime, 0, false);
        triggerDay = jceinputstream.read(triggerDay, 1, false);
        // Each read uses its own static prototype, and the Long element in each one marks tags 2
        // and 3 as lists of longs.
        specificDay = (ArrayList)jceinputstream.read(cache_specificDay, 2, false);
        ignoreDay = (ArrayList)jceinputstream.read(cache_ignoreDay, 3, false);
        lastTime = jceinputstream.read(lastTime, 4, false);
    }

    static ArrayList cache_specificDay;
    static ArrayList cache_ignoreDay;

    /**
     * Builds both prototypes once at class load. Only the element type matters here, not the zero
     * value.
     */
    static
    {
        cache_specificDay = new ArrayList();
        Long tmpLong1 = 0L;
        cache_specificDay.add(tmpLong1);
        cache_ignoreDay = new ArrayList();
        Long tmpLong2 = 0L;
        cache_ignoreDay.add(tmpLong2);
    }
}
