/*
 * Click handler that asks the given FragmentAppManagement to show its add menu, whichever view was
 * clicked.
 */
package ralmevel.view.fragment.myapp;

import android.view.View;

class ManagementAddClickListener implements View.OnClickListener {
   final FragmentAppManagement management;

  ManagementAddClickListener(FragmentAppManagement management) {
    this.management = management;
  }

  @Override
  public void onClick(View v) {
    management.showAddMenu();
  }
}
