package ralmevel.view.fragment.myapp;

import android.view.View;

class AppReceiveToggleListener implements View.OnClickListener {
   final FragmentAppManagement management;

  AppReceiveToggleListener(FragmentAppManagement management) {
    this.management = management;
  }

  @Override
  public void onClick(View v) {
    // Saves the grid order only while the grid is in edit mode; otherwise the click does nothing.
    if(management.gridView.editMode)
      management.gridView.saveOrder();
  }
}
