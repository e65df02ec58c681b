/*
 * Holds the content URI for task rows and adds no columns beyond BaseColumns.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class TaskTable implements BaseColumns
{
	public static final Uri contentUri = Uri.parse("content://ralmevel.model.database5/task");
}
