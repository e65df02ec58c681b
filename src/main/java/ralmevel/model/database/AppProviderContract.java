/*
 * Holds the content URI of the myapp table, for callers that query it through a ContentResolver.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AppProviderContract implements BaseColumns {
	
	// URI for the myapp table
	public static final Uri contentUri = Uri.parse("content://ralmevel.model.database4/myapp");
	
}
