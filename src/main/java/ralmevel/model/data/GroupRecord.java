/*
 * Describes one organization group in the contact tree, with its parent link, sort order, code,
 * level and corp, plus expanded and selected flags for display.
 */
package ralmevel.model.data;

public class GroupRecord extends NodeTypeHolder
{
	public int id;

	public String name;

	public int parentId;

	public int sortOrder;

	public String code;

	public int level;

	public boolean expanded;

	/** The corp the group belongs to. */
	public int cid;

	/** Checked in a selector. */
	public boolean selected;

	public GroupRecord()
	{

	}

	public GroupRecord(int parentId)
	{
		this.parentId = parentId;
	}

	public GroupRecord(int id, String name, int parentId, int sortOrder)
	{
		// Only this constructor assigns nodeType; the other two leave the inherited value
		// unchanged.
		this.nodeType = BaseContactNodeType.ORGAN;
		this.id = id;
		this.name = name;
		this.parentId = parentId;
		this.sortOrder = sortOrder;
	}

	public String getDisplayName()
	{
		return this.name;
	}

}
