/*
 * Names the content URI for version rows and inherits BaseColumns' _ID and _COUNT names.
 */
package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class VersionContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://ralmevel.model.database/version");
}
