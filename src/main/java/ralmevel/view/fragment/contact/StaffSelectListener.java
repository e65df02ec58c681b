/*
 * Item click handler that toggles the clicked staff in the device fragment. It refreshes the node
 * list only when the fragment reports needsRefresh after the toggle, and it ignores entries whose
 * node type is not STAFF.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.StaffNode;
import ralmevel.view.view.AdapterItemClickListener;

class StaffSelectListener extends AdapterItemClickListener {

    final FragmentContactImportFromDevice device;

    StaffSelectListener(final FragmentContactImportFromDevice deviceDialog) {
        super();
        this.device = deviceDialog;
    }

    @Override
    public void onItemClicked(final AdapterView parent, final View view, final int position,
            final long id) {
        if (((NodeTypeHolder) device.nodeAdapter.getItem(position)).nodeType == BaseContactNodeType.STAFF) {
            final StaffNode staffNode = (StaffNode) device.nodeAdapter.getItem(position);
            device.toggleStaff(staffNode);
            // This check runs after toggleStaff, so it sees the new state.
            if (device.needsRefresh()) {
                device.nodeAdapter.notifyDataSetChanged();
            }
        }
    }
}
