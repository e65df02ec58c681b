/*
 * Opens the staff editor for a tapped row in the device-import list; rows whose nodeType is not
 * STAFF are ignored. For a staff row, it stores the contact as ContactDataContext.currentContact,
 * sets viewMode to 2 and copies the display fields into ContactDataContext. It then asks the main
 * activity to show StaffDetailEditor in a full-screen frame. All fields are written before act
 * runs.
 */
package ralmevel.view.fragment.contact;

import android.view.View;
import android.widget.AdapterView;

import ralmevel.model.data.BaseContactNodeType;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.NodeTypeHolder;
import ralmevel.model.data.StaffNode;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.view.AdapterItemClickListener;

class ImportItemClickListener extends AdapterItemClickListener {
    final FragmentContactImportFromDevice fragment;

    ImportItemClickListener(FragmentContactImportFromDevice fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(AdapterView parent, View view, int i, long l) {
        // Rows are read from infoAdapter, and every item there is cast to NodeTypeHolder.
        NodeTypeHolder contactNode = (NodeTypeHolder) fragment.infoAdapter.getItem(i);
        if (contactNode.nodeType == BaseContactNodeType.STAFF) {
            ContactDataContext.currentContact = (StaffNode) contactNode;
            ContactDataContext.viewMode = 2;

            // uid -1 and type 1 are fixed for every row here, whatever the
            // contact holds.
            ContactDataContext.uid = -1;
            ContactDataContext.fullName = ((StaffNode) (contactNode)).fullName;
            ContactDataContext.name = ((StaffNode) (contactNode)).name;
            ContactDataContext.email = ((StaffNode) (contactNode)).email;
            ContactDataContext.mobile = ((StaffNode) (contactNode)).mobile;
            ContactDataContext.position = ((StaffNode) (contactNode)).position;
            ContactDataContext.department = ((StaffNode) (contactNode)).department;
            ContactDataContext.type = 1;
            ContactDataContext.oid = ((StaffNode) contactNode).staffType;
            ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_LIST;
            // The request wraps the editor class in a ClassPage, adds it as a HidePageOption aimed
            // at FragmentId.Fullscreen, and places it in a Fullscreen frame.
            FrameType frameType = FrameType.Fullscreen;

            FrameSpec frame = new FrameSpec(frameType, 1, Boolean.valueOf(false), null);
            ClassPage request = new ClassPage(StaffDetailEditor.class);
            frame.add(new HidePageOption(request, null, FragmentId.Fullscreen, null));
            fragment.mainActivity.act(frame);
        }
    }
}
