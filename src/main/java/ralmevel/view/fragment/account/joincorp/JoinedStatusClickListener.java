/*
 * On click, passes the adapter's entire corp list to the login manager's findCorpAfterBind,
 * regardless of which view was tapped.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

import ralmevel.controller.mgr.BaseManager;

class JoinedStatusClickListener implements View.OnClickListener {
  final CorpListAdapter adapter;
  
  JoinedStatusClickListener(CorpListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    BaseManager.getLoginManager().findCorpAfterBind(adapter.list);
  }

}
