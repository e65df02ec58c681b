/*
 * Long-pressing an entry in the join-application list opens a JoinApproveDialog for that
 * applicant's uid. The dialog gets a JoinApproveCallback, which reaches the fragment through this
 * listener's fragment field.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.account.joincorp.JoinApproveDialog;
import ralmevel.view.fragment.contact.FragmentAppAdminApply.ApplyItem;

class ApplyItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final FragmentAppAdminApply fragment;

    ApplyItemLongClickListener(FragmentAppAdminApply fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        ApplyItem applyItem = (ApplyItem)parent.getItemAtPosition(position);
        JoinApproveDialog dialog = new JoinApproveDialog(AppInfo.application, new JoinApproveCallback(this), applyItem.item.uid);
        dialog.show();

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
