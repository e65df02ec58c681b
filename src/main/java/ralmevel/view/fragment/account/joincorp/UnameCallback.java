/*
 * Receives the outcome of saving a username. On success the name is stored and the corp name kept
 * by the input listener is submitted; on failure the error is shown and the screen goes back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class UnameCallback implements UsernameSaveListener {

    final CorpNameInputListener inputListener;

    UnameCallback(CorpNameInputListener listener) {
        inputListener = listener;
    }

    @Override
    public void onSaved(String name) {
        SharedPreferences.Editor e = AccountSP.instance.edit();
        e.putString("string_uname", name);
        // commit writes synchronously, so the name is stored before the corp name is submitted.
        e.commit();
        inputListener.fragment.submitCorpName(inputListener.corpName);
    }

    @Override
    public void onSaveError(String error) {
        inputListener.fragment.showError(error);
        AppInfo.getMainActivity().back();
    }
}
