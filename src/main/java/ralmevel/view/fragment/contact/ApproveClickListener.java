/*
 * Approves one join application by passing the applicant's uid to the apply manager, with the
 * adapter's fragment as the receiver, and then shows a loading message on that fragment. The row's
 * status is not changed here.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyItem;

class ApproveClickListener implements View.OnClickListener
{

    final ApplyListAdapter adapter;
    final ApplyItem applyItem;

    ApproveClickListener(ApplyListAdapter adapter, ApplyItem applyItem)
    {
        this.adapter = adapter;
        this.applyItem = applyItem;
    }

    @Override
    public void onClick(View v)
    {
        EmployeeTable.getApplyManager().approveApply(applyItem.item.uid, adapter.fragment);
        adapter.fragment.showLoading("正在操作，请稍候", false);
    }
}
