package ralmevel.view.fragment.myapp;

import android.view.View;

class AppReceiveToggleListener implements View.OnClickListener {
   final FragmentAppManagement management;

  AppReceiveToggleListener(FragmentAppManagement management) {
    this.management = management;
  }

  @Override
  public void onClick(View v) {
    // Saves only while the editor is enabled; otherwise the click does nothing.
    if(management.editor.enabled)
      management.editor.save();
  }
}
