/*
 * Final step of the CorpJoinClickListener chain. A saved name is written to AccountSP and action 8
 * is sent for the fragment's corp; a save error is shown on the fragment before navigating back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class CorpUsernameSaveCallback implements UsernameSaveListener {
  final CorpUsernamePromptCallback parent;

  CorpUsernameSaveCallback(CorpUsernamePromptCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onSaved(String username) {
    // save in SP
    SharedPreferences.Editor spEditor = AccountSP.instance.edit();
    spEditor.putString("string_uname", username);
    // Committed synchronously, before action 8 is sent.
    spEditor.commit();
    
    ControllerManager.getInstance().requestAction(
        8, parent.parent.fragment.corpInfo.cid, parent.parent.fragment);
  }

  @Override
  public void onSaveError(String message) {
    parent.parent.fragment.showError(message);
    AppInfo.getMainActivity().back();
  }
}
