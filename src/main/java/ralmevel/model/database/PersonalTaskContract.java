/*
 * Holds the content URI of the table that stores each user's personal and followed task id lists.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class PersonalTaskContract implements BaseColumns {

    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database5/taskpersonal");

}
