package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Content URI for the version table, under the authority "ralmevel.model.database".
 */
public final class VersionColumns implements BaseColumns {
    public static final Uri versionUri = Uri.parse("content://"
            + "ralmevel.model.database" + "/version");
}
