/*
 * Exposes the content URI for remind comment rows, along with the standard BaseColumns names it
 * inherits.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class RemindCommentColumns implements BaseColumns {
	/**
	 * Shares the ralmevel.model.database8 authority with RemindColumns.
	 */
	public static final Uri remindCommentUri = Uri.parse("content://ralmevel.model.database8/remindcomment");
}
