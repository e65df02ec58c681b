package ralmevel.view.fragment.contact;

import android.content.DialogInterface;

/**
 * Sizes the invite list to its rows when the dialog shows.
 */
class InviteShowListener implements DialogInterface.OnShowListener {
    final InviteAllDialog owner;

    InviteShowListener(InviteAllDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (owner.adjustListHeight()) {
            owner.adapter.notifyDataSetChanged();
        }
    }
}
