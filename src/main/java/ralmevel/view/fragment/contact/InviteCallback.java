package ralmevel.view.fragment.contact;

/**
 * Told by the invite dialog (InviteAllDialog) once the invitations to the ticked staff are sent.
 */
class InviteCallback {
    final FragmentAppAdminContactTableContact fragment;

    InviteCallback(FragmentAppAdminContactTableContact fragment) {
        this.fragment = fragment;
    }

    public void onResult(boolean sent) {
        if (sent) {
            fragment.showMessage("邀请短信已发送");
        }
    }
}
