/*
 * One point on a schedule chart: a time, a planned percent, and an actual percent that stays null
 * when unknown.
 */
package ralmevel.model.data;

public class SchedulePoint implements Comparable{
	
	public long time = 0;
	public int planPercent = 0;
	public Integer realPercent = null;
	
	public SchedulePoint(){
		
	}
	
	public SchedulePoint(long t, int p, Integer r){
		time = t;
		planPercent = p;
		realPercent = r;
	}
	
	public int compareTime(SchedulePoint other){
		// An earlier time gives -1, and an equal or later time gives 1, so this never returns 0.
		return other.time - this.time  > 0 ? -1:1;
	}

	@Override
	public int compareTo(Object o) {
		return this.compareTime((SchedulePoint)o);
	}
	
}
