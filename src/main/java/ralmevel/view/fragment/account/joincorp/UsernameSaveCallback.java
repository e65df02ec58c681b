/*
 * Final step of the JoinButtonClickListener chain. A saved name is committed to AccountSP under
 * "string_uname" and action 4 is sent for the corp's cid, with the adapter's fragment as callback;
 * a save error is shown on that fragment before navigating back.
 */
package ralmevel.view.fragment.account.joincorp;

import android.content.SharedPreferences;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.controller.mgr.account.UsernameSaveListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.sp.AccountSP;

class UsernameSaveCallback implements UsernameSaveListener {
  final UsernamePromptCallback parent;

  UsernameSaveCallback(UsernamePromptCallback ss) {
    parent = ss;
  }

  @Override
  public void onSaved(String username) {
    // save in SP
    SharedPreferences.Editor spEditor = AccountSP.instance.edit();
    spEditor.putString("string_uname", username);
    spEditor.commit();

    // apply for corp
    ControllerManager.getInstance().requestAction(
        4, parent.parent.corpInfo.cid, parent.parent.adapter.fragment);
  }

  @Override
  public void onSaveError(String message) {
    parent.parent.adapter.fragment.showError(message);
    AppInfo.getMainActivity().back();
  }

}
