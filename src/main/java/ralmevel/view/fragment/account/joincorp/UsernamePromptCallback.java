/*
 * Continues JoinButtonClickListener's prompt. Cancel clears the list fragment's progress and
 * navigates back; confirm passes the name to UsernameManager with a UsernameSaveCallback that
 * sends the join request.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class UsernamePromptCallback implements UsernameDialogListener {
  final JoinButtonClickListener parent;

  UsernamePromptCallback(JoinButtonClickListener js) {
    parent = js;
  }

  @Override
  public void onCancel() {
    parent.adapter.fragment.dismissProgress();
    AppInfo.getMainActivity().back();
  }

  @Override
  public void onConfirm(String username) {
    UsernameManager.getInstance().saveUsername(username, 
        new UsernameSaveCallback(this));
  }


}
