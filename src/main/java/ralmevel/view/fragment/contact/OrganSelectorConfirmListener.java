package ralmevel.view.fragment.contact;

import android.view.Gravity;
import android.view.View;

import ralmevel.view.view.tips.TipsToast;

/**
 * The selector's save button: hands the ticked department to the panel's callback and closes the
 * dialog. With nothing ticked a toast asks for one and the dialog stays.
 */
class OrganSelectorConfirmListener implements View.OnClickListener {
    final OrganSelectorPanel owner;

    OrganSelectorConfirmListener(OrganSelectorPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int oid = owner.organs == null ? -1 : owner.getSelectedOrganId();
        if (oid == -1) {
            TipsToast.showToast(owner.context, 0, "请选择部门", Gravity.BOTTOM, 3000L);
            return;
        }
        owner.dialog.dismiss();
        if (OrganSelectorPanel.callback != null) {
            OrganSelectorPanel.callback.onOrganSelected(oid);
        }
    }
}
