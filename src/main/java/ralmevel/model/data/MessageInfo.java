/*
 * Holds one message row with date, title, kind, count, url, remark and a checked flag, all filled
 * by the constructor.
 */
package ralmevel.model.data;

import java.util.Date;

public class MessageInfo
{

	public MessageInfo(String title, int kind, int num,
			String description, String abc, Date date, boolean check)
	{
		this.title = title;
		this.kind = kind;
		this.count = num;
		// The description argument goes into url, abc into remark and num into count.
		this.url = description;
		this.remark = abc;
		this.date = date;
		this.checked = check;
	}

	public Date date; //日期 
	public String title; //主题
	public int kind;
	public boolean checked;
	public int count;
	public String url;
	public String remark;
}
