/*
 * Holds the content URI and the column list used to read and write remind resource rows: type 1
 * attachments and the other resource types.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class RemindResourceTable implements BaseColumns {
	
   public static final Uri contentUri = Uri.parse("content://ralmevel.model.database8/remindresource");

	public static String[] getColumns(){
		return  new String[] {
				"remindresourceId",
				"remindid",
				"resourcetypeid",
				"urlpathkey",
				"resourcedata",
				"filepathone",
				"filepathtwo"
		};
	}
}
