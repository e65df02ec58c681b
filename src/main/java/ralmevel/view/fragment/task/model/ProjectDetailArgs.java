package ralmevel.view.fragment.task.model;

import java.util.List;

/**
 * What FragmentProjectDetails opens with: the project, or a task group inside it (fromList false),
 * whose children the page lists, and who may change them.
 */
public class ProjectDetailArgs {

	public String title = "";
	/** The project or group whose children are shown. */
	public long targetId;
	public long projectId;
	/** The group's parent, when a group is shown. */
	public long parentId;
	/** True when a project from the project list is shown, false for a group inside it. */
	public boolean fromList;
	public long creatorId;
	/** The project's members (Long user ids). */
	public List<Long> memberIds;
}
