/*
 * Describes a lock action: where it came from, the target menu item, a key and related items.
 */
package ralmevel.model.data;

import java.util.List;

public class LockRequest
{
	public LockFrom lockFrom;
	
	public MenuItem lockTarget;
	
	public String key;
	
	public List items;
	
	public LockRequest(LockFrom lockFrom)
	{
		// Only lockFrom is set here; lockTarget, key and items stay null.
		this.lockFrom = lockFrom;
	}
	
	public LockRequest(LockFrom lockFrom, String key, MenuItem lockTarget, List items)
	{
		this.lockFrom = lockFrom;
		this.lockTarget = lockTarget;
		this.key = key;
		this.items = items;
	}
}
