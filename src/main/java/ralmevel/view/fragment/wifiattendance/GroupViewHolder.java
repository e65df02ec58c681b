/*
 * Holds the group name view of a header row in the staff history list.
 */
package ralmevel.view.fragment.wifiattendance;

import android.widget.TextView;

public final class GroupViewHolder {

    final StaffHistoryAdapter owner;

    public GroupViewHolder(StaffHistoryAdapter that) {
        owner = that;
    }

    public TextView groupName;

}
