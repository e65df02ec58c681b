/*
 * Handles a tap on an organ row's check button. It reads the row position from the Integer tag set
 * in OrganSelectorAdapter.getView, toggles the organ at that position, and has the panel's adapter
 * redraw.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.DeptInfo;

/**
 * 组织单选按钮的点击处理
 */
class OrganCheckClickListener implements View.OnClickListener {
    final OrganSelectorAdapter adapter;
    OrganCheckClickListener(OrganSelectorAdapter adapter){
        this.adapter=adapter;

    }
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.toggleOrgan((DeptInfo) adapter.getItem(position));
        adapter.owner.adapter.notifyDataSetChanged();
    }
}
