/*
 * Handles the confirm button by counting contacts that are selected, have a non-null fullName and
 * pass ContactIdValidator. With none, it shows a toast and leaves the dialog open. Otherwise it
 * asks the owner to send the selection, reports true to the shared callback if one is set, and
 * dismisses the dialog.
 */
package ralmevel.view.fragment.contact;

import android.view.Gravity;
import android.view.View;

import ralmevel.model.data.StaffNode;
import ralmevel.view.view.tips.TipsToast;

import java.util.Iterator;

/**
 * 点击"确定"的回调
 */
class InviteConfirmListener implements View.OnClickListener{
    final InviteAllDialog owner;
    final FullscreenDialog dialog ;
    InviteConfirmListener(InviteAllDialog owner,FullscreenDialog dia){
        this.owner = owner;
        this.dialog=dia;
    }
    @Override
    public void onClick(View view) {
        int cnt = 0;
        Iterator iterator = owner.contacts.iterator();
        while (iterator.hasNext()) {
            StaffNode node = (StaffNode) iterator.next();
            // This filter must match the one in InviteAllDialog.sendSelected, or the dialog could
            // close after sending nothing.
            if (node.selected && node.fullName!=null  && ContactIdValidator.isValid(node.fullName)) {
                cnt++;
            }
        }

        if (cnt==0)
        {
            TipsToast.showToast(owner.context, 0,"请至少选择一个有效联系人", Gravity.BOTTOM, 3000L);
        }
        else{
            owner.sendSelected();
            if(owner.callback!=null){
                owner.callback.onResult(true);
            }
            dialog.dismiss();
        }

    }
}
