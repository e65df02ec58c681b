package ralmevel.model.database;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Description:员工表契约类
 */
public final class EmployeeContract implements BaseColumns {
    
    /**
     * Uses the bare ralmevel.model.database authority, unlike the numbered ones.
     */
    public static final Uri contentUri = Uri.parse("content://ralmevel.model.database/employee");
}
