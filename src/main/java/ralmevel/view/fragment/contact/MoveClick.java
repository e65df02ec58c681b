package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

/**
 * The staff detail's "move to" row: opens the department selector and moves the member to the
 * department confirmed there.
 */
class MoveClick implements View.OnClickListener, RecordAdapter {
    final StaffDetail detail;

    MoveClick(StaffDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        OrganSelectorPanel panel = new OrganSelectorPanel(detail.mainActivity);
        panel.setTitle("选择部门");
        panel.setCallback(this);
        panel.createDialog().show();
    }

    @Override
    public void onOrganSelected(int oid) {
        detail.moveRequest = StaffMover.newRequest(detail.corpId, detail.userId, detail.orgId, oid);
        detail.moveTask = StaffMover.send(detail, detail.moveRequest);
    }
}
