package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DailyNewReportContract implements BaseColumns {
    /**
     * Report rows sit under the same ralmevel.model.database7 authority as daily news.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database7/dailynewreport");
}
