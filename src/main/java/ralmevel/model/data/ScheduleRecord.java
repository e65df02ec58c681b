/*
 * Plain holder of schedule fields; userIds is a raw, unchecked list.
 */
package ralmevel.model.data;

import java.util.List;

public class ScheduleRecord {

    public int  type;
    public long recordId;
	public int startTime;
	public int endTime;

	public int minTime;
	public int extra;
	public long date;
	public boolean allDay;
	public List userIds;
    public int count;

}
