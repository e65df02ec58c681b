/*
 * Opens a member picker when the add control is tapped. If the scope selector holds no members,
 * the company-wide picker opens and its result comes back through AddMemberCallback. Otherwise the
 * scope picker opens.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.util.ListUtil;

class AddMemberClickListener implements View.OnClickListener {
    final ContactInlistViewer viewer;

    AddMemberClickListener(ContactInlistViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        final AddMemberCallback cb = new AddMemberCallback(this);

            // ListUtil.isEmpty decides the path: an empty scope member list goes to the
            // company-wide picker, which also gets the viewer's current members and the scope
            // selector's flags.
            if (ListUtil.isEmpty(this.viewer.scopeSelector.getMembers())) {
                //弹出全公司通讯录
                ContactInlistViewer.showMemberPicker (null, this.viewer.members, this.viewer.scopeSelector.isIncludeSelf(), this.viewer.scopeSelector.isHideAllGroup(),
                        cb);
            }
            else {
                //弹出只包括组别信息列表（如全体员工）
                this.viewer.scopeSelector.setMembers(this.viewer.members);
                // The viewer's members are handed to the scope selector before it is launched with
                // request code 1.
                this.viewer.startPickerForResult(this.viewer.scopeSelector, ContactScopePicker.class, 1);
            }
    }
}
