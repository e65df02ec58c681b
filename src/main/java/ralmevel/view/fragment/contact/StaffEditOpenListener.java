/*
 * On click, records edit mode, a scroll position and the staff fragment as current in the shared
 * ContactDataContext. It then asks the main activity to open StaffDetailEditor full screen with a
 * forward animation.
 */
package ralmevel.view.fragment.contact;

import android.view.View;

import ralmevel.model.data.ContactDataContext;
import ralmevel.view.page.AnimType;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.PageAnim;

class StaffEditOpenListener implements View.OnClickListener {

    final StaffDetail detail;

    StaffEditOpenListener(final StaffDetail staffDetail) {
        this.detail = staffDetail;
    }

    @Override
    public void onClick(final View v) {
        ContactDataContext.viewMode = 1;
        ContactDataContext.scrollPosition = 1;
        ContactDataContext.currentFragment = ContactDataContext.WHICHFRAGMENT.WF_STAFF;
        // Builds one full-screen frame whose page is StaffDetailEditor, added as a HidePageOption
        // aimed at the Fullscreen slot with a Forward page animation.
        final FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, false, null);
        final ClassPage page = new ClassPage(StaffDetailEditor.class);
        frameSpec.add(new HidePageOption(page, null, FragmentId.Fullscreen, new PageAnim(
                AnimType.Forward)));
        detail.mainActivity.act(frameSpec);
    }
}
