/*
 * Mutable data holder for a titled group of sub-tasks, with timing, progress and expanded state.
 */
package ralmevel.view.fragment.task.model;

import java.util.List;

public class TaskGroup {

	public Long id;
	public String title = "";
	public long delayDays = 0;
	public long createTime = 0;
	public long progress = 0;
	public boolean expanded = true;
	public List subTasks;
}
