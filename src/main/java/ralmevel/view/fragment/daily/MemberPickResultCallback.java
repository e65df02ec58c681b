/*
 * Applies the member picker's selection to the daily being created. The picked users replace
 * MemberIdList, the member and reader lists are reconciled through removeMembers, the current user
 * is added back as creator, and both name fields are redrawn.
 */
package ralmevel.view.fragment.daily;

import ralmevel.model.session.DeviceInfo;
import ralmevel.view.fragment.contact.picker.SelectionCallback;

import java.util.List;

class MemberPickResultCallback implements SelectionCallback {

    final CreatorMemberPickClickListener owner;

    MemberPickResultCallback(CreatorMemberPickClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(List passed, List pickChanged) {

        owner.creator.daily.MemberIdList = owner.creator.extractUserIds(passed);

        owner.creator.removeMembers(owner.creator.daily.MemberIdList, owner.creator.daily.ReaderIdList);
        owner.creator.daily.addCreator(DeviceInfo.getInstance().commonInput.userId);
        // Both labels are refreshed because the reader list may also have changed.
        owner.creator.readersText.setText(owner.creator.membersToNames(owner.creator.daily.ReaderIdList));
        owner.creator.memberText.setText(owner.creator.membersToNames(owner.creator.daily.MemberIdList));
    }

}
