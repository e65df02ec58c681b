/*
 * Adapts the owning OrganSelectorPanel's organs list to its ListView. Items whose class is exactly
 * DeptInfo become organ rows, with a check button bound to the organ's selected flag and an arrow
 * shown only when hasSubOrgans finds children. Any other item is drawn as a StaffNode with its
 * name and fullName. toggleOrgan and clearSelection keep at most one organ selected, and
 * OrganCheckClickListener calls them from the row buttons.
 */
package ralmevel.view.fragment.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.ralmevel.R;

import ralmevel.model.data.DeptInfo;
import ralmevel.model.data.StaffNode;

import java.util.Iterator;

/**
 * 控制组织和员工ListView
 */
class OrganSelectorAdapter extends BaseAdapter {
    final OrganSelectorPanel owner;

    OrganSelectorAdapter(OrganSelectorPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * 处理organListView表项个数
     */
    @Override
    public int getCount() {
        return getOrganCount();
    }

    public int getOrganCount() {
        // A null organs list counts as zero, so the list shows empty until the panel's refresh has
        // loaded it.
        return owner.organs == null ? 0 : owner.organs.size();
    }

    @Override
    public Object getItem(int position) {
        return position < getOrganCount() ? owner.organs.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据所选的组织，构建表项
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is overwritten in both branches. Every call therefore inflates a new row and
        // gives it the listener and position tag for its own position.
        View v = convertView;
        OrganViewHolder viewHolder = null;
        //组织表项
        if (getItem(position).getClass().equals(DeptInfo.class)) {
            viewHolder = new OrganViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(owner.context);
            v = inflater.inflate(R.layout.admin_organlist_organitem, null);
            viewHolder.checkbox = (ToggleButton) v.findViewById(R.id.checkbox);

            viewHolder.checkbox
                    .setOnClickListener(new OrganCheckClickListener(this));
            // OrganCheckClickListener reads this tag back to find the organ for the tapped button.
            viewHolder.checkbox.setTag(position);
            DeptInfo organ = (DeptInfo) getItem(position);
            if (organ.selected) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }

            viewHolder.headerView = (ImageView) v
                    .findViewById(R.id.dept_item_header);
            viewHolder.titleView = (TextView) v
                    .findViewById(R.id.dept_item_title);
            viewHolder.subtitleView = (TextView) v
                    .findViewById(R.id.dept_item_subtitle);
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.arrowView = (ImageView) v
                    .findViewById(R.id.dept_item_arrow);


            // hasSubOrgans runs a ContactLocalDb query, so building each organ row costs one
            // lookup.
            if (owner.hasSubOrgans(organ.orgId)) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.arrowView.setVisibility(View.INVISIBLE);
            }

            viewHolder.headerView.setBackgroundResource(R.drawable.contact_arch);
            viewHolder.titleView.setText(""
                    + ((DeptInfo) getItem(position)).name);
            // The subtitle is filled in but stays hidden, because it was set to GONE above.
            viewHolder.subtitleView.setText("oid:"
                    + ((DeptInfo) getItem(position)).orgId);
            v.setTag(viewHolder);
        } else {
            //员工表项
            viewHolder = new OrganViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(owner.context);
            v = inflater.inflate(R.layout.admin_organlist_organitem, null);
            viewHolder.checkbox = (ToggleButton) v.findViewById(R.id.checkbox);
            viewHolder.headerView = (ImageView) v
                    .findViewById(R.id.dept_item_header);
            viewHolder.titleView = (TextView) v
                    .findViewById(R.id.dept_item_title);
            viewHolder.subtitleView = (TextView) v
                    .findViewById(R.id.dept_item_subtitle);
            viewHolder.headerView.setBackgroundResource(R.drawable.contact_online);
            viewHolder.titleView.setText(""
                    + ((StaffNode) getItem(position)).name);
            viewHolder.subtitleView.setText("手机:"
                    + ((StaffNode) getItem(position)).fullName);
            v.setTag(viewHolder);
        }
        viewHolder.checkbox.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * 清理所有的已选组织
     */
    public void clearSelection() {
        // Needs owner.organs to be loaded, and casts every element to DeptInfo.
        Iterator iterator = owner.organs.iterator();

        while (iterator.hasNext()) {
            DeptInfo organ = (DeptInfo) iterator.next();
            organ.selected = false;
        }
    }

    /**
     * 用于单选组织按钮的同步
     * @param organ
     */
    public void toggleOrgan(DeptInfo organ) {
        // Selecting an organ first clears every other one, so at most one stays selected; toggling
        // the selected organ just clears it. Example: with A selected, toggling B leaves only B
        // selected, and toggling B again leaves none.
        if (!organ.selected) {
            this.clearSelection();
        }

        if (organ.selected) {
            organ.selected = false;
        } else {
            organ.selected = true;
        }
    }
}
