package ralmevel.model.data;

import java.util.Date;

public class EventInfo
{

	/**
	 * The first string becomes place and the second becomes content.
	 */
	public EventInfo(Date date, String string, String string2)
	{
		this.date = date;
		this.place = string;
		this.content = string2;
	}

	public Date date; 
	public String place;
	public String content;
}
