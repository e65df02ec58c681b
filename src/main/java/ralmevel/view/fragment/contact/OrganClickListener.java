package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;

/**
 * The staff editor's department rows: opens the department selector. An existing member is moved
 * to the confirmed department at once (9206); a new or imported one just takes it.
 */
class OrganClickListener implements View.OnClickListener, RecordAdapter {
    final StaffDetailEditor editor;

    OrganClickListener(StaffDetailEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        OrganSelectorPanel panel = new OrganSelectorPanel(editor.mainActivity);
        panel.setTitle("选择部门");
        panel.setCallback(this);
        panel.createDialog().show();
    }

    @Override
    public void onOrganSelected(int oid) {
        if (ContactDataContext.viewMode == 1) {
            editor.moveRequest = StaffMover.newRequest(editor.corpId, editor.uid, editor.oid, oid);
            editor.moveTask = StaffMover.send(editor, editor.moveRequest);
        } else {
            editor.setOid(oid);
        }
    }
}
