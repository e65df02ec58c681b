/*
 * Feeds an expandable list from two parallel lists held by the staff page: a group position
 * indexes host.groupHeaders for its StaffGroupItem header and host.groupedItems for its list of
 * ApproveItem records. Every row is inflated fresh and convertView is ignored, so no state carries
 * over from a recycled row. Each record row is tagged with a StaffItemTag and gets
 * host.staffListener as its click handler, which is how the approval popup learns which record and
 * group were tapped. The group position also decides how a row's time is shown: groups 0 and 1
 * show a stamp, and group 2 names the missing punch.
 */
package ralmevel.view.fragment.wifiattendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ralmevel.model.data.ApproveItem;
import ralmevel.model.data.ApproveType;

/**
 * The staff page's exception groups (late, early, unpunched: host.groupHeaders) with their
 * records (host.groupedItems, a null list counts as empty). Tapping a record opens the approval
 * popup through host.staffListener.
 */
class StaffExceptAdapter extends BaseExpandableListAdapter {

    final FragmentAppWifiAttendStaff host;

    private final Context context;

    StaffExceptAdapter(FragmentAppWifiAttendStaff that, Context context) {
        host = that;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null header list yields no groups, so the list stays empty until the page fills it in.
        return host.groupHeaders == null ? 0 : host.groupHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Goes through getItems, so a missing or short groupedItems gives zero children instead of
        // an exception; with three headers and two item lists, group 2 reports 0.
        List items = getItems(groupPosition);
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null rather than an empty list when groupedItems is absent or has no entry at this
     * position; getChild relies on being asked only for children that getChildrenCount counted.
     */
    private List getItems(int groupPosition) {
        if (host.groupedItems == null || groupPosition >= host.groupedItems.size()) {
            return null;
        }
        return (List) host.groupedItems.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Assumes groupHeaders is non-null; the list asks only for positions below getGroupCount.
        return host.groupHeaders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getItems(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id means nothing once the lists
        // change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.wifi_attend_staff_histgroup, parent, false);
        StaffGroupItem group = (StaffGroupItem) getGroup(groupPosition);
        // Example: name X, total 5 and pendingCount 2 gives "X(5)" followed by the
        // pending-approval suffix with 2; a zero count leaves just "X(5)".
        String text = group.name + "(" + group.total + ")";
        if (group.pendingCount > 0) {
            text = text + " " + group.pendingCount + "项待批注";
        }
        ((TextView) view.findViewById(R.id.app_wifiattend_group)).setText(text);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.wifi_attend_staff_exceptitem, parent, false);
        ApproveItem item = (ApproveItem) getChild(groupPosition, childPosition);
        // The formatters are built per row and pinned to the fixed +08:00 zone, so dates read the
        // same whatever the device's zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        ((TextView) view.findViewById(R.id.app_wifiattend_exceptdate)).setText(dayFormat.format(item.date));
        // createTime and userId hold the check-in and check-out stamps (epoch seconds, 0 for none).
        long stamp = groupPosition == 1 ? item.userId : item.createTime;
        // Stamps are in seconds, so they are multiplied by 1000 for Date. A group 0 or 1 row whose
        // stamp is 0 keeps this default not-punched text.
        String time = "未打卡";
        if (groupPosition != 2 && stamp > 0) {
            time = timeFormat.format(new Date(stamp * 1000L));
        } else if (groupPosition == 2) {
            // In group 2 a nonzero check-in stamp means the check-out punch is missing, so the
            // text names whichever punch is absent.
            time = item.createTime > 0 ? "下班未打卡" : "上班未打卡";
        }
        ((TextView) view.findViewById(R.id.app_wifiattend_excepttime)).setText(time);
        ((TextView) view.findViewById(R.id.app_wifiattend_exceptremark))
                .setText(item.read ? item.remark : "无备注");
        ((TextView) view.findViewById(R.id.app_wifiattend_exceptstate))
                .setText(item.flagged ? StaffListener.labelOf(item.approveType) : "待批注");
        // The tag carries both the record and its group, so StaffListener can tell which stamp to
        // approve; popup controls carry no such tag.
        view.setTag(new StaffItemTag(item, groupPosition));
        view.setOnClickListener(host.staffListener);
        return view;
    }

    /**
     * A record row's item and the group it sits in.
     */
    static final class StaffItemTag {
        final ApproveItem item;
        final int group;

        StaffItemTag(ApproveItem item, int group) {
            this.item = item;
            this.group = group;
        }
    }
}
