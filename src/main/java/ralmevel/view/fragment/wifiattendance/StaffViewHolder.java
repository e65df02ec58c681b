/*
 * Holds the name, note, detail icon and avatar views of a staff row. Its presence as a tag marks a
 * row as a staff row for clicks.
 */
package ralmevel.view.fragment.wifiattendance;

import android.widget.ImageView;
import android.widget.TextView;

public final class StaffViewHolder {

    final StaffHistoryAdapter owner;

    public StaffViewHolder(StaffHistoryAdapter that) {
        owner = that;
    }

    public TextView userName;
    public TextView noteText;
    public ImageView detailIcon;
    public ImageView avatar;

}
