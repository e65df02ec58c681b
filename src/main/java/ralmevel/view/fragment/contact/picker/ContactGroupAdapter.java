package ralmevel.view.fragment.contact.picker;

import android.content.Context;

import java.util.List;

/**
 * The adapter ContactPickerDialogBuilder creates for its tree; it is the MemberListAdapter.
 */
class ContactGroupAdapter extends MemberListAdapter {
    ContactGroupAdapter(Context context, List groups, boolean hideAll) {
        super(context, groups, hideAll);
    }
}
