/*
 * Continues CorpJoinClickListener's prompt. Cancel clears the fragment's progress and goes back,
 * while confirm hands the name to UsernameManager with a CorpUsernameSaveCallback that finishes
 * the application.
 */
package ralmevel.view.fragment.account.joincorp;

import ralmevel.controller.mgr.account.UsernameManager;
import ralmevel.model.session.AppInfo;

class CorpUsernamePromptCallback implements UsernameDialogListener {
  final CorpJoinClickListener parent;

  CorpUsernamePromptCallback(CorpJoinClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onCancel() {
    parent.fragment.dismissProgress();
    AppInfo.getMainActivity().back();
  }

  @Override
  public void onConfirm(String username) {
    UsernameManager.getInstance().saveUsername(username, 
        new CorpUsernameSaveCallback(this));
  }
}
