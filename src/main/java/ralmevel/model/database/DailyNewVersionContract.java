package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

public class DailyNewVersionContract implements BaseColumns {
    /**
     * Per-day sync version rows, also under authority ralmevel.model.database7.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database7/dailynewversion");
}
