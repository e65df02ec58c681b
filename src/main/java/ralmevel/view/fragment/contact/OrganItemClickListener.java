/*
 * Handles taps in the organization picker list. Only ORGAN nodes react, by selecting that DeptInfo
 * on the panel and redrawing the list when the panel's refresh reports a change.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.DeptInfo;
import ralmevel.view.view.AdapterItemClickListener;

class OrganItemClickListener extends AdapterItemClickListener
{
    final OrganAddPanel owner;

    OrganItemClickListener(OrganAddPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int position, long id)
    {
        // The item is cast to NodeTypeHolder before its type is checked, so every adapter item
        // must be one. Other node types are ignored.
        if (((NodeTypeHolder) owner.adapter.getItem(position)).nodeType == BaseContactNodeType.ORGAN)
        {
            DeptInfo organNew = (DeptInfo) owner.adapter.getItem(position);
            owner.selectOrgan(organNew);

            if (owner.refresh()) owner.adapter.notifyDataSetChanged();
        }
    }
}
