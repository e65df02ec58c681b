/*
 * Handles the apply button on a FragmentFace2Face. If the fragment has a corp loaded, it shows
 * progress, then either prompts for a username or sends action 8 for the corp's cid.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;

class CorpJoinClickListener implements View.OnClickListener {
  final FragmentFace2Face fragment;
  
  CorpJoinClickListener(FragmentFace2Face fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // apply to the corp
    if (fragment.corpInfo != null) {
      // showing progress dialog.
      fragment.showProgress("正在处理，请稍候", false);
      
      // check user info first
      String username = UserSession.getInstance().userName;
      // Only the session name is checked here. When it is empty, the prompt chain saves a name and
      // sends action 8 itself.
      if (username.equals("")) {
        UsernameInputDialog idDialog = new UsernameInputDialog(
            AppInfo.getMainActivity(), new CorpUsernamePromptCallback(this));
        idDialog.show();
      } else {
        ControllerManager.getInstance().requestAction(
            8, fragment.corpInfo.cid, fragment);
      }
    }
  }
}
