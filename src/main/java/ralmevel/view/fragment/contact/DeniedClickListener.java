/*
 * Handles the deny button on a join-application row. Only a row still in NONE status sends a deny
 * request for the applicant's uid and shows a loading message. Every click, whatever the status,
 * asks the fragment's list view to redraw the row at the stored position.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyItem;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyStatus;

class DeniedClickListener implements View.OnClickListener
{
    final ApplyListAdapter adapter;
    final ApplyItem applyItem;
    final int position;

    DeniedClickListener(ApplyListAdapter adapter, ApplyItem applyItem, int position)
    {
        this.adapter = adapter;
        this.applyItem = applyItem;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (applyItem.status == ApplyStatus.NONE)
        {
            EmployeeTable.getApplyManager().denyApply(applyItem.item.uid, adapter.fragment);
            adapter.fragment.showLoading("正在操作，请稍候", false);
        }
        adapter.fragment.applyListView.notifyItemChanged(position);
    }
}
