/*
 * Decides whether a tap on a group header in the member list is consumed. Selectable groups return
 * true, which stops ExpandableListView from expanding or collapsing them; other groups return
 * false and get the default toggle.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ContactPickerDialogBuilder picker;

    GroupClickListener(ContactPickerDialogBuilder picker) {
        this.picker = picker;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Casts the adapter to MemberListAdapter and the group to MemberGroup; any other types
        // throw ClassCastException.
        MemberGroup selected = (MemberGroup)((MemberListAdapter)parent.getExpandableListAdapter()).getGroup(groupPosition);
        if(selected.isSelectable()){
            return true;
        }
        return false;
    }
}
