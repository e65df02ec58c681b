package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DailyNewContract implements BaseColumns {
    /**
     * Shares authority ralmevel.model.database7 with the report and version contracts.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database7/dailynew");
}
