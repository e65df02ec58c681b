/*
 * Handles the answer to a name dialog for joining a corp: cancel goes back a screen, and confirm
 * saves the entered username, after which UnameCallback submits the corp name kept here.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class CorpNameInputListener implements UsernameDialogListener {
    final String corpName;

    final FragmentJoinCorpIndex fragment;

    CorpNameInputListener(FragmentJoinCorpIndex fragment, String corpName) {
        this.fragment = fragment;
        this.corpName = corpName;
    }

    @Override
    public void onCancel() {
        AppInfo.getMainActivity().back();
    }

    @Override
    public void onConfirm(String name) {
        UsernameManager.getInstance().saveUsername(name,
                new UnameCallback(this));
    }

}
