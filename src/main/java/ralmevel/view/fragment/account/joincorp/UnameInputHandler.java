package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UnameManager;
import ralmevel.model.session.AppInfo;

/**
 * Takes the name the user enters, saves it, then continues the code join on the index page.
 */
class UnameInputHandler implements FragmentNavigator {
    final FragmentJoinCorpIndex indexFragment;
    final String uname;

    UnameInputHandler(FragmentJoinCorpIndex indexFragment, String uname) {
        this.indexFragment = indexFragment;
        this.uname = uname;
    }

    @Override
    public void onBack() {
        AppInfo.getMainActivity().back();
    }

    @Override
    public void onSubmit(String inputUname) {
        // Only the entered name is sent. The second argument is always empty.
        UnameManager.getInstance().saveUname(inputUname, "", new UnameSaveCallback(this));
    }
}
