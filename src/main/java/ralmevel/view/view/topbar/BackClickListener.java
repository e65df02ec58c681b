/*
 * Default back-button action of the top bar: calls back on the main activity obtained from
 * AppInfo.
 */
package ralmevel.view.view.topbar;

import android.view.View;

import ralmevel.model.session.AppInfo;

class BackClickListener implements View.OnClickListener {
  final RalmeVelTopbar topbar;

  BackClickListener(RalmeVelTopbar topbar) {
    this.topbar = topbar;
  }

  @Override
  public void onClick(View v) {
    AppInfo.getMainActivity().back();
  }
}
