/*
 * Adapter for the department and staff list, used by either the regular contact fragment or the
 * admin one, depending on which constructor built it. Positions run over two lists back to back:
 * first staffList (admin: staffs), then orgList (admin: organs). getOrganCount gives the size of
 * the first list and getStaffCount the size of the second. Every row uses the
 * admin_organlist_organitem layout. Department rows show a title and an arrow; staff rows show an
 * avatar, role icon, status label and name. A staff row with no name yet shows its nodeId and asks
 * ContactSyncTask for a sync.
 */
package ralmevel.view.fragment.contact;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.UIDImageView;

class ContactListAdapter extends BaseAdapter {
    final FragmentAppContactTableContact fragment;

    ContactListAdapter(FragmentAppContactTableContact fragment) {
        this.fragment = fragment;
        this.admin = null;
    }

    /** The admin list shares these rows; its lists are organs and staffs. */
    final FragmentAppAdminContactTableContact admin;

    ContactListAdapter(FragmentAppAdminContactTableContact admin) {
        this.fragment = null;
        this.admin = admin;
    }

    public int getCount() {
        // For example, 2 entries in the first list and 3 in the second give a count of 5.
        return getOrganCount() + getStaffCount();
    }

    public int getOrganCount() {
        // A null list counts as 0, so a list not yet loaded adds no rows.
        if (admin != null) return admin.staffs == null ? 0 : admin.staffs.size();
        return fragment.staffList == null ? 0 : fragment.staffList.size();
    }

    public int getStaffCount() {
        if (admin != null) return admin.organs == null ? 0 : admin.organs.size();
        return fragment.orgList == null ? 0 : fragment.orgList.size();
    }

    /**
     * A position below the first list's size indexes that list; otherwise that size is subtracted.
     * For example, sizes 2 and 3 make position 3 entry 1 of the second list. Positions past the
     * total throw from List.get.
     */
    public Object getItem(int i) {
        if (admin != null)
            return i < getOrganCount() ? admin.staffs.get(i) : admin.organs.get(i - getOrganCount());
        if (i < getOrganCount())
            return fragment.staffList.get(i);
        else
            return fragment.orgList.get(i - getOrganCount());
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * A new row is inflated on every call, and the passed-in view is not reused. GroupRecord rows get
     * the department setup. Every other item is cast to StaffNode.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The test compares classes exactly, so a subclass of DeptInfo goes to the staff branch.
        if (getItem(i).getClass().equals(DeptInfo.class)) {
            OrganItemHolder organItemHolder = new OrganItemHolder(this);
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_organlist_organitem, null);
            organItemHolder.headerView = ((UIDImageView) view.findViewById(R.id.dept_item_header));
            organItemHolder.roleView = ((ImageView) view
                    .findViewById(R.id.role));
            organItemHolder.titleView = ((TextView) view
                    .findViewById(R.id.dept_item_title));
            organItemHolder.subtitleView = ((TextView) view
                    .findViewById(R.id.dept_item_subtitle));
            // Department rows hide the role icon and subtitle, use the contact_arch background and
            // show the arrow.
            organItemHolder.roleView.setVisibility(View.GONE);
            organItemHolder.headerView.setBackgroundResource(R.drawable.contact_arch);
            organItemHolder.titleView.setText("" + ((DeptInfo) getItem(i)).name);
            // Department titles are 16sp and staff titles are 13.33sp.
            organItemHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            organItemHolder.subtitleView.setVisibility(View.GONE);
            organItemHolder.arrowView = ((ImageView) view
                    .findViewById(R.id.dept_item_arrow));
            organItemHolder.arrowView.setVisibility(View.VISIBLE);
            view.setTag(organItemHolder);
        } else {
            OrganItemHolder organItemHolder = new OrganItemHolder(this);
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admin_organlist_organitem, null);
            organItemHolder.headerView = ((UIDImageView) view.findViewById(R.id.dept_item_header));
            organItemHolder.roleView = ((ImageView) view.findViewById(R.id.role));
            organItemHolder.titleView = ((TextView) view.findViewById(R.id.dept_item_title));
            organItemHolder.inactiveView = ((TextView) view.findViewById(R.id.inactive));
            organItemHolder.subtitleView = ((TextView) view.findViewById(R.id.dept_item_subtitle));
            organItemHolder.arrowView = ((ImageView) view.findViewById(R.id.dept_item_arrow));
            // Staff rows hide the arrow, and inactiveView is looked up only in this branch.
            organItemHolder.arrowView.setVisibility(View.GONE);
            StaffNode staffNode = (StaffNode) getItem(i);
            // Status 4 selects the offline contact icon and any other status the normal one,
            // before displayLocalImage gets the avatar, type and status.
            boolean flag = staffNode.status != 4;
            if (flag) {
                organItemHolder.headerView.setImageResource(R.drawable.contact);
            } else {
                organItemHolder.headerView.setImageResource(R.drawable.contact_offline);
            }

            // Only types 1, 2 and 4 set a role image; other types leave the role view as inflated.
            switch (staffNode.type) {
                case 1:
                    organItemHolder.roleView.setImageResource(R.drawable.role1);
                    break;
                case 2:
                    organItemHolder.roleView.setImageResource(R.drawable.contact_admin_mark);
                    break;
                case 4:
                    organItemHolder.roleView.setImageResource(R.drawable.role4);
                    break;
            }

            organItemHolder.headerView.displayLocalImage(staffNode.avatar, staffNode.type, staffNode.status);
            // The label starts hidden, and each later check overrides the earlier ones. A type-2
            // or type-4 label is replaced by the status-3 or status-4 text, so an item of type 2
            // with status 4 shows only the status-4 text.
            organItemHolder.inactiveView.setVisibility(View.GONE);
            switch (staffNode.type) {
                case 2:
                    organItemHolder.inactiveView.setVisibility(View.VISIBLE);
                    organItemHolder.inactiveView.setText("[管理员]");
                    break;
                case 4:
                    organItemHolder.inactiveView.setVisibility(View.VISIBLE);
                    organItemHolder.inactiveView.setText("[运营]");
                    break;
            }

            if (((StaffNode) getItem(i)).status == 3) {
                organItemHolder.inactiveView.setVisibility(View.VISIBLE);
                organItemHolder.inactiveView.setText("[被锁定]");
            }
            if (((StaffNode) getItem(i)).status == 4) {
                organItemHolder.inactiveView.setVisibility(View.VISIBLE);
                organItemHolder.inactiveView.setText("[未激活]");
            }
            // A missing name makes the row show the nodeId in parentheses with placeholder
            // subtitle text, and a sync is requested for whichever fragment owns this adapter.
            // This runs on every getView call for such a row until the name arrives.
            if (((StaffNode) getItem(i)).name == null) {
                organItemHolder.titleView.setText("(" + ((StaffNode) getItem(i)).nodeId + ")");
                organItemHolder.subtitleView.setText("正在获取中");
                ContactSyncTask.requestSync(admin != null ? admin : fragment);
            } else {
                organItemHolder.titleView.setText("" + ((StaffNode) getItem(i)).name);
                organItemHolder.subtitleView.setText("" + ((StaffNode) getItem(i)).fullName);
            }
            organItemHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.33F);
            view.setTag(organItemHolder);
        }
        return view;
    }
}
