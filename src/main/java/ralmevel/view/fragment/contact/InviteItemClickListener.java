/*
 * Toggles a contact's selection when its row is tapped, then resizes the list and redraws it. The
 * item is first cast to NodeTypeHolder, and only STAFF nodes are toggled; any other node type is
 * left alone.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.AdapterItemClickListener;

class InviteItemClickListener extends AdapterItemClickListener {
    final InviteAllDialog owner;

    InviteItemClickListener(InviteAllDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int index,
            long id) {
        if (((NodeTypeHolder) owner.adapter.getItem(index)).nodeType == BaseContactNodeType.STAFF) {
            StaffNode contact = (StaffNode) owner.adapter.getItem(index);

            owner.toggleContact(contact);
            if (owner.adjustListHeight()) {
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
