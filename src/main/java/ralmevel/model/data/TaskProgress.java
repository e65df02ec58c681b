/*
 * Snapshot of a task's sub-task counts and forecast versus actual progress, written out as
 * ContentValues keyed by taskId.
 */
package ralmevel.model.data;

import android.content.ContentValues;

/**
 * 瞬时任务状态
 */
public class TaskProgress {
	public long taskId;
	/** 未执行数  */
	public int unstartTaskNum;
	/** 执行中数 */
	public int startTaskNum;
	/** 执行完数 */
	public int finishTaskNum;
	/** 预测进度 */
	public double forecastPercent;
	/** 实际进度 */
	public double actualPercent;
	
	public ContentValues toContentValues() {
		ContentValues v = new ContentValues();
		v.put("taskid", taskId);
		v.put("unstarttasknum", unstartTaskNum);
		v.put("starttasknum", startTaskNum);
		v.put("finishtasknum", finishTaskNum);
		v.put("forecastpercent", forecastPercent);
		// actualPercent uses the acturepercent key, the same one ProjectTask uses for its percent.
		v.put("acturepercent", actualPercent);
		return v;
	}
}
