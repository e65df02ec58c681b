/*
 * Reacts to the username dialog. Cancel goes back a page, and confirm saves the typed name through
 * UsernameManager with a UnameSaveCallback that then continues the code join.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class UnameInputHandler implements UsernameDialogListener {
    final FragmentJoinCorpIndex indexFragment;
    /**
     * Given at construction; the save callback passes this, not the typed name, to joinByCode.
     */
    final String uname;

    UnameInputHandler(FragmentJoinCorpIndex indexFragment, String uname) {
        this.indexFragment = indexFragment;
        this.uname = uname;
    }

    @Override
    public void onCancel() {
        AppInfo.getMainActivity().back();
    }

    @Override
    public void onConfirm(String inputUname) {
        UsernameManager.getInstance().saveUsername(inputUname, new UnameSaveCallback(this));
    }
}
