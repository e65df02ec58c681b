/*
 * Progress counts and percentages for one project, written under the same column names ProjectData
 * uses, with the percentages here stored as doubles where ProjectData stores ints.
 */
package ralmevel.model.data;

import android.content.ContentValues;

public class ProjectProgress {
	public long projectId;
	public int unstartTaskNum;
	public int startTaskNum;
	public int finishTaskNum;
	public double planPercent;
	public double actualPercent;
	
	public ContentValues toContentValues(){
		ContentValues cv = new ContentValues();
		cv.put("taskid", projectId);
		cv.put("unstarttasknum", unstartTaskNum);
		cv.put("starttasknum", startTaskNum);
		cv.put("finishtasknum", finishTaskNum);
		cv.put("forecastpercent", planPercent);
		cv.put("acturepercent", actualPercent);
		return cv;
	}
}
