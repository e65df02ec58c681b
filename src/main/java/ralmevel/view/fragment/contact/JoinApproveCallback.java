/*
 * Result listener for the join-approve dialog. Any uid it receives is passed to denyApply, with
 * the long-press listener's fragment as the receiver.
 */
package ralmevel.view.fragment.contact;

import ralmevel.controller.mgr.employee.EmployeeTable;
import ralmevel.view.fragment.account.joincorp.JoinApproveListener;

class JoinApproveCallback implements JoinApproveListener
{
    final ApplyItemLongClickListener owner;

    JoinApproveCallback(ApplyItemLongClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onJoinResult(int uid)
    {
        EmployeeTable.getApplyManager().denyApply(uid, owner.fragment);
    }
}
