package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI of the organ table under the ralmevel.model.database authority.
 */
final public class OrganColumns implements BaseColumns {
    public static final Uri organUri = Uri.parse("content://ralmevel.model.database/organ");
}
