package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class RemindColumns implements BaseColumns {
	/**
	 * Remind rows use the separate ralmevel.model.database8 authority.
	 */
	public static final Uri remindUri = Uri.parse("content://ralmevel.model.database8/remind");
}
