/*
 * Holds one event's date, place and content text, all set by the constructor.
 */
package ralmevel.model.data;

import java.util.Date;

public class EventInfo
{

	public EventInfo(Date date, String place, String content)
	{
		this.date = date;
		this.place = place;
		this.content = content;
	}

	public Date date; 
	public String place;
	public String content;
}
