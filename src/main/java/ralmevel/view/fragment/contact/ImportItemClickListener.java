package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.ContactNode;
import ralmevel.model.data.StaffNode;
import ralmevel.view.page.PageFrame;
import ralmevel.view.page.PageRequest;
import ralmevel.view.page.PageTarget;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.view.AdapterItemClickListener;

class ImportItemClickListener extends AdapterItemClickListener {
    final FragmentContactImportFromDevice fragment;

    ImportItemClickListener(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    /**
     * For a staff row, copies the contact into ContactDataContext and opens StaffDetailEditor in a
     * Fullscreen frame. Other rows are ignored.
     */
    @Override
    public void onItemClicked(AdapterView adapterview, View view, int i, long l) {
        ContactNode contactNode = (ContactNode) fragment.infoAdapter.getItem(i);
        if (contactNode.nodeType == BaseContactNodeType.STAFF) {
            ContactDataContext.pageMode = 1;
            ContactDataContext.selectedNode = (StaffNode) contactNode;
            ContactDataContext.pageType = 2;

            // selectedNodeId -1 and selectedType 1 are fixed for every row here, whatever the
            // contact holds.
            ContactDataContext.selectedNodeId = -1;
            ContactDataContext.selectedFullName = ((StaffNode) (contactNode)).fullName;
            ContactDataContext.selectedName = ((StaffNode) (contactNode)).name;
            ContactDataContext.selectedEmail = ((StaffNode) (contactNode)).email;
            ContactDataContext.selectedMobile = ((StaffNode) (contactNode)).mobile;
            ContactDataContext.selectedPosition = ((StaffNode) (contactNode)).position;
            ContactDataContext.selectedDepartment = ((StaffNode) (contactNode)).department;
            ContactDataContext.selectedType = 1;
            ContactDataContext.selectedStaffType = ((StaffNode) contactNode).staffType;
            ContactDataContext.whichFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;
            FrameType frameType = FrameType.Fullscreen;

            // The frame carries a single target, the editor page in the Fullscreen slot.
            PageFrame frame = new PageFrame(frameType, 1, Boolean.valueOf(false), null);
            PageRequest request = new PageRequest(StaffDetailEditor.class);
            frame.addTarget(new PageTarget(request, null, FragmentId.Fullscreen, null));
            fragment.mainActivity.act(frame);
        }
    }
}
