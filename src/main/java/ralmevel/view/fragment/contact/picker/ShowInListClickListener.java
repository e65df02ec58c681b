/*
 * Opens the in-list viewer on the current selection. The picker's selected members and project
 * members are first stored in SelectMemberDataContext. ContactInlistViewer then shows the
 * selection using the picker's scope options, and its result comes back through
 * MemberSelectCallback, which merges it into the picker.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import ralmevel.model.data.SelectMemberDataContext;

class ShowInListClickListener implements View.OnClickListener
{
    final ContactScopePicker picker;

    ShowInListClickListener(ContactScopePicker picker)
    {
        this.picker = picker;
    }

    public void onClick(View v)
    {
        SelectMemberDataContext.selectedMembers = picker.getSelectedMembers();
        SelectMemberDataContext.projMembers = picker.getProjectMembers();
        ContactInlistViewer.show(null, SelectMemberDataContext.selectedMembers, picker.scopeOptions.isShowOrgs(),
                picker.scopeOptions.isEnabled(), new MemberSelectCallback(this));
    }

    
}
