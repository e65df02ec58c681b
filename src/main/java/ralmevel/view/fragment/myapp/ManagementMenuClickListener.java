/*
 * Click handler that, like the add-button listener, forwards any click to the management
 * fragment's showAddMenu.
 */
package ralmevel.view.fragment.myapp;

import android.view.View;

class ManagementMenuClickListener implements View.OnClickListener {
   final FragmentAppManagement management;

  ManagementMenuClickListener(FragmentAppManagement management) {
    this.management = management;
  }

  @Override
  public void onClick(View v) {
    management.showAddMenu();
  }
}
