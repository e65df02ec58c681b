package ralmevel.view.fragment.contact;

import android.view.View;

/**
 * "返回" in the invite dialog: closes it without sending.
 */
class InviteBackListener implements View.OnClickListener {
    final InviteAllDialog owner;
    final FullscreenDialog dialog;

    InviteBackListener(InviteAllDialog owner, FullscreenDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
