/*
 * Plain holder for a status code, name, message, flags, total count and item list.
 */
package ralmevel.model.data;

import java.util.List;

public class StatusInfo {
	public int total;
	public int code;
	public String name;
	public String message;
	public int flags;
	public List items;
}
