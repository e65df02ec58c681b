package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class ContactMenu implements BaseColumns {
    /**
     * Page (banner) table URI, served by bannerContentProvider under ralmevel.model.database3;
     * PageCacheWriter clears and fills it.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database3/page");
}
