/*
 * Feeds host.listData to a list view, turning each record into either a group header or a staff
 * row. Each row gets a HistoryItemClickListener bound to its position. Rows are inflated fresh on
 * every getView call instead of reusing the recycled view, so a header layout is never filled as a
 * staff row or the reverse. The holder attached as the row's tag is how the click listener tells
 * staff rows from headers.
 */
package ralmevel.view.fragment.wifiattendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.ApproveRecord;

/**
 * Staff history list that mixes group header rows and staff rows. A position is a header when it
 * equals one of the first three entries of host.sectionOffsets.
 */
class StaffHistoryAdapter extends BaseAdapter {

    final FragmentAppWifiAttndHistCorp host;

    StaffHistoryAdapter(FragmentAppWifiAttndHistCorp that) {
        host = that;
    }

    @Override
    public Object getItem(int i) {
        return getStaffItem(i);
    }

    private View inflateHistoryItem() {
        // Rows are inflated from host.mainActivity as context rather than the fragment's activity.
        LayoutInflater inflater = LayoutInflater.from(host.mainActivity);
        return inflater.inflate(R.layout.wifi_attend_staff_historyitem, null);
    }
    
    private View inflateGroupItem() {
        LayoutInflater inflater = LayoutInflater.from(host.mainActivity);
        return inflater.inflate(R.layout.wifi_attend_staff_histgroup, null);
    }

    @Override
    public int getCount() {
        // The count includes header rows, since they are entries in listData too.
        return (host.listData == null) ? 0 : host.listData.size();
    }

    public ApproveRecord getStaffItem(int i) {
        // Returns null for a null or empty list; any other index goes straight to listData.get.
        return (host.listData == null || host.listData.size() == 0) ? null :
            (ApproveRecord) host.listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply positions.
        return i;
    }

    @Override
    public View getView(int i, View contentview, ViewGroup parent) {
        View view = contentview;
        ApproveRecord record = this.getStaffItem(i);
        // With a null record, the passed-in view is returned as it is and gets no click listener.
        if (record != null) {
            if (i == host.sectionOffsets[0] || i == host.sectionOffsets[1]
                    || i == host.sectionOffsets[2]) {
                view = this.inflateGroupItem();
            } else {
                view = this.inflateHistoryItem();
            }
            if (i == host.sectionOffsets[0] || i == host.sectionOffsets[1]
                    || i == host.sectionOffsets[2]) {
                GroupViewHolder viewHolder = new GroupViewHolder(this);
                viewHolder.groupName = (TextView) view.findViewById(R.id.app_wifiattend_group);
                // Header rows show record.approverName as the group name.
                viewHolder.groupName.setText(record.approverName);
                view.setTag(viewHolder);
            } else {
                StaffViewHolder viewHolder = new StaffViewHolder(this);
                viewHolder.userName = (TextView) view.findViewById(R.id.app_wifiattend_user_name);
                viewHolder.noteText = (TextView) view.findViewById(R.id.app_wifiattend_user_note);
                viewHolder.detailIcon = (ImageView) view.findViewById(R.id.app_wifiattend_user_detail);
                viewHolder.avatar = (ImageView) view.findViewById(R.id.app_wifiattend_user_profiler);
                // 初始化控件
                viewHolder.userName.setText(record.approverName);
                // A count appears only for finished records with a positive level; for example,
                // level 3 shows 3项未批注. Otherwise the note is blank.
                if (!record.finished || record.level <= 0) {
                    viewHolder.noteText.setText("");
                } else {
                    viewHolder.noteText.setText(record.level + "项未批注");
                }
                view.setTag(viewHolder);
            }
            // 设置点击listener
            view.setOnClickListener(new HistoryItemClickListener(this, i));
        }
        return view;
    }

}
