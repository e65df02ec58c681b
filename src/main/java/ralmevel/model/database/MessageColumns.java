/*
 * Column names of the Message table that MessageDao uses as ContentValues keys, in selection
 * strings and in getColumnIndex lookups.
 */
package ralmevel.model.database;

public class MessageColumns {
	public static String columnId = "id";
	public static String columnAlias = "alias";
	public static String columnImage = "image";
	public static String columnTitle = "title";
	public static String columnSummary = "summary";
	public static String columnPath = "path";
	public static String columnUnixTime = "unixTime";
	public static String columnShow = "show";
	public static String columnCount = "count";
	public static String columnHide = "hide";
	public static String columnCid = "cid";
	public static String columnUid = "uid";
	public static String columnTop = "top";
	public static String columnPushContext = "push_context";
	public static String columnSysNoticeId = "sys_noticeid";
}
