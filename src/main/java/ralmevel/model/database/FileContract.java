package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class FileContract implements BaseColumns {
    /**
     * File table URI under its own authority, ralmevel.model.database6.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database6/file");
}
