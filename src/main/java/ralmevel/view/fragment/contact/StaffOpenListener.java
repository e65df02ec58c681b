/*
 * Item click handler for the device fragment's list that opens the clicked staff in
 * StaffDetailEditor. It ignores entries whose node type is not STAFF. For a staff entry it copies
 * the node and its fields into shared ContactDataContext slots, then sends a full-screen frame
 * through the fragment's page manager.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.StaffNode;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.AdapterItemClickListener;

class StaffOpenListener extends AdapterItemClickListener {

    final FragmentContactImportFromDevice device;

    StaffOpenListener(final FragmentContactImportFromDevice deviceDialog) {
        super();
        this.device = deviceDialog;
    }

    @Override
    public void onItemClicked(final AdapterView parent, final View view, final int position,
            final long id) {
        // The cast to NodeTypeHolder happens before the type check, so every item of listAdapter
        // must be a NodeTypeHolder.
        final NodeTypeHolder data = (NodeTypeHolder) device.listAdapter.getItem(position);
        if (data.nodeType != BaseContactNodeType.STAFF) {
            return;
        }

        ContactDataContext.viewMode = 1;
        ContactDataContext.currentContact = (StaffNode) data;
        ContactDataContext.scrollPosition = 2;
        ContactDataContext.selectedCount = -1;
        // Staff fields go into fixed context slots: nickname to searchText, name to lastLabel,
        // phone to lastKeyword, email to currentTitle, mobile to name, workNo to pendingName and
        // deptId to tabIndex. Code that reads them must use this same mapping.
        ContactDataContext.searchText = ((StaffNode) data).nickname;
        ContactDataContext.lastLabel = ((StaffNode) data).name;
        ContactDataContext.lastKeyword = ((StaffNode) data).phone;
        ContactDataContext.currentTitle = ((StaffNode) data).email;
        ContactDataContext.name = ((StaffNode) data).mobile;
        ContactDataContext.pendingName = ((StaffNode) data).workNo;
        ContactDataContext.unreadCount = 1;
        ContactDataContext.tabIndex = ((StaffNode) data).deptId;
        ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;
        final FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, false, null);
        final ClassPage page = new ClassPage(StaffDetailEditor.class);
        frameSpec.add(new HidePageOption(page, null, FragmentId.Fullscreen, null));
        device.pageManager.act(frameSpec);
    }
}
