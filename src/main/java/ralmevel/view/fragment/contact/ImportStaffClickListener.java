/*
 * Toggles a staff contact's selection when it is tapped in the import list; rows of other node
 * types are ignored.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.AdapterItemClickListener;

class ImportStaffClickListener extends AdapterItemClickListener {
    final FragmentContactImportFromDevice fragment;

    ImportStaffClickListener(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int i, long l) {
        if (((NodeTypeHolder) fragment.contactAdapter.getItem(i)).nodeType == BaseContactNodeType.STAFF) {
            StaffNode contact = (StaffNode) fragment.contactAdapter.getItem(i);
            fragment.toggleSelected(contact);
            // contactAdapter is notified only when adjustListHeight returns true after the toggle.
            if (fragment.adjustListHeight())
                fragment.contactAdapter.notifyDataSetChanged();
        }
    }
}
