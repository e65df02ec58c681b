/*
 * Starts joining a listed corp. After showing progress, it finds a username and either opens the
 * UsernameInputDialog chain or sends action 4 for the corp's cid.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import com.tencent.esecureshark.MESecure.WFC_CorpInfo;

import ralmevel.controller.mgr.account.ControllerManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.sp.AccountSP;

/** 
 * JoinButtonClickListener handles the 'join the corp' button clicked event.
 * 
 *
 */
class JoinButtonClickListener implements View.OnClickListener {
  final CorpListAdapter adapter;
  final WFC_CorpInfo corpInfo;
  
  JoinButtonClickListener(CorpListAdapter adapter, WFC_CorpInfo corpInfo) {
    this.adapter = adapter;
    this.corpInfo = corpInfo;
  }

  @Override
  public void onClick(View v) {
    adapter.fragment.showProgress("正在处理，请稍候", false);
    // check the cached user name. If empty fall back to the saved one.
    String uname = UserSession.getInstance().userName;
    if (uname.equals("")) {
      uname = AccountSP.instance.getString("string_uname", "");
    }
    // An empty session name falls back to "string_uname" in AccountSP. The dialog opens only if
    // both are empty, and progress stays up until its callback handles it.
    if (uname.equals("")) {
      UsernameInputDialog dialog = new UsernameInputDialog(AppInfo.getMainActivity(), 
          new UsernamePromptCallback(this));
      dialog.show();
    } else {
      ControllerManager.getInstance().requestAction(
          4, corpInfo.cid, adapter.fragment);
    }
  }
  
}
